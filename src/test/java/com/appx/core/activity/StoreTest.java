/*
 * Drives StoreActivity, StoreSearchActivity and PreviousYearsPaperActivity against the TestApi
 * server and checks the rows that server records. The store, click, text, checkPincode and buy
 * helpers build on each other: store opens the activity and waits for the product list,
 * checkPincode must run before buy so that buying is enabled, and buy returns the options the
 * checkout intent carries. The cases cover listing, category and search browsing, pincode checks,
 * coupons, the offline product cache and paid orders. setUp signs in user 1 before every case, and
 * the cached-list case depends on an earlier store() call having filled that cache.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CheckoutTest.row;
import static com.appx.core.activity.CheckoutTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.life.timecourses.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The store (issue 15) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Before
    public void setUp() throws Exception {
        TestApi.start();
        TestApi.signIn("1");
    }

    /**
     * Without a product id, only the product list is awaited. With one, the helper also waits
     * until the activity has loaded that product, so callers can move straight on to pincode or
     * buy steps.
     */
    static StoreActivity store(String productId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class);
        if (productId != null) intent.putExtra("product_id", productId);
        StoreActivity a = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        // Three is the size of the full product list the server returns here; the filtered lists
        // in the category case are smaller.
        waitFor(() -> a.products.items.size() == 3 && (productId == null || a.product != null));
        return a;
    }

    /**
     * Robolectric never lays a RecyclerView out on its own. Without the measure and layout calls,
     * getChildAt would return null and the click would throw.
     */
    static void click(Activity a, int list, int position) throws InterruptedException {
        RecyclerView view = a.findViewById(list);
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        view.getChildAt(position).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The wait ends on either outcome: a served pincode enables the buy button and an unserved one
     * shows a toast. This lets the same helper serve both the success and the refusal cases.
     */
    static void checkPincode(StoreActivity a, String pincode) throws InterruptedException {
        a.pincode.setText(pincode);
        a.findViewById(R.id.store_pincode_check).performClick();
        waitFor(() -> a.findViewById(R.id.store_buy).isEnabled() || ShadowToast.getLatestToast() != null);
    }

    /** Buys the open product: the checkout's options, once it opens. */
    static JSONObject buy(StoreActivity a) throws Exception {
        // Buying stays disabled until a pincode passes the check, so a served pincode is checked
        // before the click.
        checkPincode(a, "110001");
        a.findViewById(R.id.store_buy).performClick();
        // The checkout starts only after the order has been created on the server, so the test
        // waits for the queued intent before consuming it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(a).getNextStartedActivity();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        return new JSONObject(checkout.getStringExtra("OPTIONS"));
    }

    @Test
    public void k1ProductOpensAndItsPincodeIsChecked() throws Exception {
        StoreActivity a = store(null);
        click(a, R.id.store_products, 0);
        waitFor(() -> a.findViewById(R.id.store_detail).getVisibility() == View.VISIBLE);
        assertEquals("SSC maths book", text(a, R.id.store_product_title));
        assertEquals("₹ 350", text(a, R.id.store_product_price));
        // Opening a product also stores its details in the view model's preferences, including the
        // description text asserted here.
        assertTrue(a.storeViewModel.prefs.getString("STORE_LIST_ITEM", "").contains("Chapter-wise practice."));
        checkPincode(a, "110001");
        assertEquals("Delivery available", text(a, R.id.store_pincode_status));
        assertTrue(a.findViewById(R.id.store_buy).isEnabled());
    }

    @Test
    public void unservedPincodeKeepsBuyingOff() throws Exception {
        StoreActivity a = store("2");
        checkPincode(a, "999999");
        // The refusal text is asserted exactly as the server sends it, and the buy button stays
        // disabled afterwards.
        assertEquals("1Address not serviceable", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.store_buy).isEnabled());
    }

    @Test
    public void cachedProductsShowWhenTheServerIsDown() throws Exception {
        store(null);
        // The base URL is pointed at a port with nothing listening, and the RetrofitClient
        // singleton is cleared by reflection. The next getInstance then builds a client on that
        // unreachable URL rather than reusing the working one.
        PreferenceManager.getDefaultSharedPreferences(Appx.context).edit().putString("api_base_url", "http://127.0.0.1:1/").commit();
        java.lang.reflect.Field f = app.network.api.RetrofitClient.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        StoreActivity offline = Robolectric.buildActivity(StoreActivity.class).setup().get();
        waitFor(() -> offline.findViewById(R.id.store_progress).getVisibility() == View.GONE);
        // The list shown here can come only from the cache filled by the store(null) call at the
        // top of this case, because every request now fails.
        assertEquals("English grammar book", offline.products.items.get(1).getTitle());
    }

    @Test
    public void k2CategoryShowsItsBooks() throws Exception {
        StoreActivity a = store(null);
        // Categories load separately from products, so the test waits for the two categories
        // before clicking the first one.
        waitFor(() -> a.categories.items.size() == 2);
        click(a, R.id.store_categories, 0);
        waitFor(() -> a.subCategories.items.size() == 2);
        assertEquals("English", a.subCategories.items.get(1).getSubcategory());
        click(a, R.id.store_subcategories, 1);
        // Choosing the second subcategory narrows the products from three to one.
        waitFor(() -> a.products.items.size() == 1);
        assertEquals("English grammar book", a.products.items.get(0).getTitle());
    }

    @Test
    public void searchListsMatchingProductsAndOpensOne() throws Exception {
        // The search screen is reached from the study material page's search button, not from the
        // store.
        StudyMaterialActivity from = TestApi.fromHome(StudyMaterialActivity.class, R.id.home_study_material);
        from.findViewById(R.id.buying_search).performClick();
        Intent search = shadowOf(from).getNextStartedActivity();
        assertEquals(StoreSearchActivity.class.getName(), search.getComponent().getClassName());
        StoreSearchActivity a = Robolectric.buildActivity(StoreSearchActivity.class, search).setup().get();
        ((EditText) a.findViewById(R.id.search_input)).setText("BOOK");
        a.findViewById(R.id.search_go).performClick();
        // The uppercase query "BOOK" still yields two results. Querying "grammar" next narrows
        // them to one, the product with id "2".
        waitFor(() -> a.results.items.size() == 2);
        ((EditText) a.findViewById(R.id.search_input)).setText("grammar");
        a.findViewById(R.id.search_go).performClick();
        waitFor(() -> a.results.items.size() == 1);
        click(a, R.id.search_results, 0);
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
    }

    @Test
    public void k3PaidProductIsOrderedForDelivery() throws Exception {
        StoreActivity a = store("1");
        a.address.setText("12 Park Street");
        JSONObject options = buy(a);
        // The order row the server stored for this checkout's order_id carries item type "7" for a
        // store product.
        assertEquals("7", row("orders", "orderId", options.getString("order_id")).get("itemtype").getAsString());
        // The amount is in the currency's smallest unit: a price of ₹ 350 becomes 35000.
        assertEquals(35000, options.getInt("amount"));
        // Payment success is invoked directly, standing in for the result the checkout activity
        // would deliver.
        a.onPaymentSuccess("pay_S1");
        waitFor(() -> row("store_orders", "address", "12 Park Street") != null);
        // The delivery row keeps the pincode that buy checked, "110001", alongside the address
        // typed before buying.
        assertEquals("110001", row("store_orders", "address", "12 Park Street").get("pincode").getAsString());
        assertEquals("7", row("purchases", "transactionid", "pay_S1").get("itemtype").getAsString());
        waitFor(() -> "Order placed".equals(ShadowToast.getTextOfLatestToast()));
        // Once the order is placed, the product detail panel is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.store_detail).getVisibility());
        // an order that gets no answer says so
        new app.viewmodel.SubmitOrderCallback(a.storeViewModel, a).onFailure(null, new java.io.IOException("timeout"));
        // A failed order request is reported with the app's generic server error string.
        assertEquals(a.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponLowersTheOrderAmount() throws Exception {
        StoreActivity a = store("1");
        // FLAT100 takes 100 off: ₹ 350 becomes ₹ 250, which is 25000 in both the checkout options
        // and the stored order.
        a.couponEditText.setText("FLAT100");
        a.findViewById(R.id.store_coupon_apply).performClick();
        waitFor(() -> text(a, R.id.store_product_price).equals("₹ 250"));
        JSONObject options = buy(a);
        assertEquals(25000, options.getInt("amount"));
        assertEquals(25000, row("orders", "orderId", options.getString("order_id")).get("amount").getAsInt());
    }

    @Test
    public void k3PreviousYearPaperIsOrderedPaidAndRecorded() throws Exception {
        PreviousYearsPaperActivity a = TestApi.fromHome(PreviousYearsPaperActivity.class, R.id.home_previous_papers);
        LinearLayout list = a.findViewById(R.id.item_list);
        waitFor(() -> list.getChildCount() == 1);
        // Tapping an unbought paper goes straight to checkout, with no pincode step.
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        JSONObject options = new JSONObject(shadowOf(a).getNextStartedActivity().getStringExtra("OPTIONS"));
        assertEquals("4", row("orders", "orderId", options.getString("order_id")).get("itemid").getAsString());
        // A price of 49 becomes 4900. The purchase row recorded afterwards has item type "2", not
        // the store's "7".
        assertEquals(4900, options.getInt("amount"));
        a.onPaymentSuccess("pay_P1");
        waitFor(() -> row("purchases", "transactionid", "pay_P1") != null);
        assertEquals("2", row("purchases", "transactionid", "pay_P1").get("itemtype").getAsString());
    }

    @Test
    public void k3APaperBoughtOpensInTheViewer() throws Exception {
        // The paper is bought for a fresh user beforehand. Its row then ends with ✓, and tapping
        // it opens the viewer instead of checkout.
        CoursesSupport.buy(CoursesSupport.newUser(), com.appx.core.model.PurchaseType.StudyMaterial.getKey(), 4);
        PreviousYearsPaperActivity a = TestApi.fromHome(PreviousYearsPaperActivity.class, R.id.home_previous_papers);
        LinearLayout list = a.findViewById(R.id.item_list);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().endsWith("✓"));
        PdfViewerActivity viewer = TestApi.open(a, list.getChildAt(0), PdfViewerActivity.class);
        assertEquals("SSC CGL 2023 question paper", viewer.binding.title.getText().toString());
        assertTrue(viewer.getIntent().getStringExtra("url").endsWith("/files/formula.pdf"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.pdf_save).getVisibility()); // save flag "1"
    }
}
