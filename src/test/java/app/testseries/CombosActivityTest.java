/*
 * Robolectric tests that buy a combo from the combos screen and from the home list, following each
 * through the sheet, the order the test server records and the checkout options. Helpers such as
 * row, waitFor, orderCount, checkoutAfter, lastOrder, purchase and coupon come from
 * BuyingTestSupport. A combo is item type 4, and the first one costs 1299, so its orders carry
 * 129900 without a coupon and 119900 with FLAT100. A third test shows that combos loaded on one
 * visit are kept and appear on the next visit without waiting for the server.
 */
package app.testseries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.appx.core.activity.BuyingTestSupport;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.PaytmActivity;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Combos (C3): the list from the server, the combo order and its checkout, the purchase recorded on payment. */
@RunWith(RobolectricTestRunner.class)
public class CombosActivityTest extends BuyingTestSupport {

    @Test
    public void comboReachesItsOrderAndCheckoutAndIsRecordedOnPayment() throws Exception {
        CombosActivity activity = TestApi.fromHome(CombosActivity.class, R.id.home_combos);
        // The list is filled from the server asynchronously, so the test waits for an adapter that
        // holds rows.
        waitFor(() -> activity.list.getAdapter() != null && activity.list.getAdapter().getItemCount() > 0);
        // Credits are read before ordering so the test can show that ordering leaves them
        // untouched.
        String creditsBefore = credits();
        row(activity.list, 0).performClick();                       // SSC + Banking combo: 1299
        assertEquals(View.GONE, activity.paymentDialogBinding.couponLayout.getVisibility()); // no coupon listener for this screen
        int before = orderCount();
        activity.paymentDialogBinding.razorpayLayout.performClick();
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        assertEquals("4", order.get("itemtype").getAsString());
        assertEquals("1", order.get("itemid").getAsString());
        // the order is made for the signed-in user, and spends no referral credits that were not chosen
        assertEquals(129900, order.get("amount").getAsLong());
        assertEquals(creditsBefore, credits());
        assertEquals(order.get("orderId").getAsString(), checkout.getString("order_id"));
        // Before payment the purchase row for combo 1 already exists with transaction id 0;
        // reporting success rewrites it with the payment id and the screen finishes.
        assertEquals("0", purchase("4", "1").get("transactionid").getAsString());
        activity.onPaymentSuccess("pay_combo1");
        waitFor(activity::isFinishing);
        assertEquals("pay_combo1", purchase("4", "1").get("transactionid").getAsString());
        assertTrue(activity.isFinishing());
    }

    /** The hub's case 16 on the home screen: the combo's sheet shows its coupon row on first open and takes a coupon (MainActivityClickListener 3, 4);
     *  its Paytm row pays the combo after the coupon; the checkout is at the order's amount. */
    @Test
    public void homeComboIsOrderedWithItsCoupon() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView combos = home.findViewById(R.id.home_combo_list);
        waitFor(() -> combos.getAdapter().getItemCount() > 0 && home.sharedPrefs.contains("CONFIGURATION_MODEL"));
        row(combos, 0).performClick();
        // Unlike the combos screen, the home sheet shows its coupon row when it first opens.
        assertEquals(View.VISIBLE, home.binding.couponLayout.getVisibility());
        home.binding.couponLayout.performClick();
        coupon(home.binding, "FLAT100");
        // 1299 less the flat 100 gives 1199.
        assertEquals("₹ 1199", home.binding.finalPrice.getText().toString());
        // The Paytm page opened from the sheet shows the same coupon price; the card row on the
        // same home binding is used next.
        PaytmActivity paytm = TestApi.open(home, home.binding.paytmLayout, PaytmActivity.class);
        assertEquals("₹ 1199", ((TextView) paytm.findViewById(R.id.paytm_amount)).getText().toString());
        int before = orderCount();
        home.binding.razorpayLayout.performClick();
        JSONObject checkout = checkoutAfter(home, before);
        JsonObject order = lastOrder();
        assertEquals("4", order.get("itemtype").getAsString());
        assertEquals("FLAT100", order.get("coupon_code").getAsString());
        // The order and the checkout both carry 1199 as 119900, and the order keeps the coupon
        // code.
        assertEquals(119900, order.get("amount").getAsLong());
        assertEquals(119900, checkout.getLong("amount"));
    }

    @Test
    public void combosShownLastTimeAreKeptForTheNextVisit() throws Exception {
        // The first screen's load from the server is kept; the second screen is read right after
        // setup, without waiting, so its single row comes from what was kept.
        CombosActivity first = Robolectric.buildActivity(CombosActivity.class).setup().get();
        waitFor(() -> first.list.getAdapter() != null);
        CombosActivity next = Robolectric.buildActivity(CombosActivity.class).setup().get();
        assertEquals(1, next.list.getAdapter().getItemCount());
        assertEquals("SSC + Banking combo", next.buyViewModel.getComboList().get(0).getTitle());
    }

    /**
     * Returns user 4's referral credits from the test server's users table, or null when that user
     * is absent.
     */
    static String credits() {
        for (var u : TestApi.server.table("users"))
            if (u.getAsJsonObject().get("userid").getAsString().equals("4")) return u.getAsJsonObject().get("referralCredits").getAsString();
        return null;
    }
}
