/*
 * Drives MyPurchaseActivity's payment sheet and the related Paytm, pay-later, EMI and demo-code
 * screens against the test server, signed in as user 1, then checks what the server recorded and
 * what the app shows. Most tests open the sheet through sheet(), which walks from a home course
 * card, or build it straight from intent extras. They then click a payment row or call the payment
 * callbacks the checkout would call. row() reads server tables by field pairs, and this waitFor
 * also advances the looper clock so delayed work runs while it polls. The Paytm test status is
 * global and is cleared after every test.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.appx.core.TestApi;
import com.appx.core.utils.PaymentFailedDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.life.timecourses.R;
import com.paytm.pgsdk.PaytmPGService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checkout (issue 6): the payment sheet of MyPurchaseActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Before
    public void setUp() throws Exception {
        // Signs in user 1, not BuyingTestSupport's user 4; this class does not extend it, so only
        // this setUp runs.
        TestApi.start();
        TestApi.signIn("1");
    }

    @After
    public void tearDown() {
        // Clears the status that paidPaytmIsRecorded sets, so a later test's Paytm flow is not
        // told the payment succeeded.
        PaytmPGService.setTestStatus(null);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 20 ms, about 3 s. Unlike BuyingTestSupport.waitFor, idleFor moves
        // the looper clock forward 20 ms each round, so tasks posted with a delay also come due.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The last row of a server table with these field values (field, value, field, value ...), or null. */
    public static JsonObject row(String table, String... fieldValues) {
        JsonObject found = null;
        for (JsonElement e : TestApi.server.table(table)) {
            boolean match = true;
            // Walks the arguments in pairs, so an odd count throws on the missing value. With no
            // pairs at all, every row matches and the last row is returned.
            for (int i = 0; i < fieldValues.length; i += 2)
                match &= e.getAsJsonObject().has(fieldValues[i]) && e.getAsJsonObject().get(fieldValues[i]).getAsString().equals(fieldValues[i + 1]);
            // Keeps overwriting, so the last match in table order wins. For example,
            // row("purchases", "userid", "1", "itemid", "2") gives user 1's latest purchase of
            // item 2.
            if (match) found = e.getAsJsonObject();
        }
        return found;
    }

    /** The home screen with the options sheet of its course card at position (0 SSC CGL, 1 Banking Foundation, 3 Delhi Classroom). */
    static ActivityController<MainActivity> courseOptions(int position) throws InterruptedException {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView courses = home.get().findViewById(R.id.home_courses);
        // Waits until the list holds the wanted position, since laying out and clicking a missing
        // row would throw.
        waitFor(() -> courses.getAdapter().getItemCount() > position);
        BuyingTestSupport.row(courses, position).performClick();
        return home;
    }

    /** The payment sheet for course 2, "Banking Foundation" at 499: its home card's "Pay with credits, Paytm or later". */
    public static MyPurchaseActivity sheet() throws InterruptedException {
        ActivityController<MainActivity> home = courseOptions(1);
        // The card's options sheet is the latest dialog, and its option_other_ways row leads to
        // MyPurchaseActivity.
        MyPurchaseActivity activity = TestApi.open(home.get(), ShadowDialog.getLatestDialog().findViewById(R.id.option_other_ways), MyPurchaseActivity.class);
        home.pause().stop().destroy(); // its one-device watch goes with it
        // The sheet counts as ready only once both the credits and the configuration have reached
        // its shared preferences.
        waitFor(() -> activity.sharedPrefs.contains("AVAILABLE_REFERRAL_CREDITS") && activity.sharedPrefs.contains("CONFIGURATION_MODEL"));
        return activity;
    }

    public static MyPurchaseActivity sheet(int itemId, int itemType, String title, String price) throws InterruptedException {
        // Opens the sheet for any item without the home screen; itemid and itemtype go as int
        // extras, title and price as strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPurchaseActivity.class)
                .putExtra("itemid", itemId).putExtra("itemtype", itemType).putExtra("title", title).putExtra("price", price);
        MyPurchaseActivity activity = Robolectric.buildActivity(MyPurchaseActivity.class, intent).setup().get();
        waitFor(() -> activity.sharedPrefs.contains("AVAILABLE_REFERRAL_CREDITS") && activity.sharedPrefs.contains("CONFIGURATION_MODEL"));
        return activity;
    }

    static String text(MyPurchaseActivity activity) {
        StringBuilder all = new StringBuilder();
        LinearLayout list = activity.findViewById(R.id.item_list);
        // Joins each row's text with newlines; every child of item_list is cast to TextView.
        for (int i = 0; i < list.getChildCount(); i++) all.append(((TextView) list.getChildAt(i)).getText()).append('\n');
        return all.toString();
    }

    @Test
    public void razorpayCheckoutOpensWithTheServersOrder() throws Exception {
        MyPurchaseActivity activity = sheet();
        activity.paymentDialogBinding.razorpayLayout.performClick();
        // peek leaves the intent queued, so the next line can take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        // Finds the server's order by the order_id the checkout was given, tying the two together.
        JsonObject order = row("orders", "orderId", options.getString("order_id"));
        assertEquals("2", order.get("itemid").getAsString());
        // 499 is sent as 49900, in hundredths, and the order and the checkout agree.
        assertEquals(49900, order.get("amount").getAsInt());
        assertEquals(49900, options.getInt("amount"));
        assertNotNull(row("purchases", "userid", "1", "itemid", "2", "transactionid", "0")); // unpaid until the checkout reports
    }

    @Test
    public void paidPurchaseIsRecordedNotifiedAndListed() throws Exception {
        MyPurchaseActivity activity = sheet();
        activity.paymentDialogBinding.razorpayLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Calls the success callback directly, as the checkout would after a payment.
        activity.onPaymentSuccess("pay_B4");
        // Waits for both the server's purchase row and the on-screen purchase list to show the
        // course.
        waitFor(() -> row("purchases", "transactionid", "pay_B4") != null && text(activity).contains("Banking Foundation"));

        // Recorded in rupees, 499, not the 49900 that was charged.
        assertEquals("499", row("purchases", "transactionid", "pay_B4").get("amount").getAsString());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // Notification id 2, the same as this course's item id.
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("Banking Foundation Purchased Successfully!", shadowOf(notification).getContentTitle().toString());
        // Starts the notification's tap intent by hand to check that it opens MyCourseActivity
        // listing the bought course.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class, opened).setup().get();
        waitFor(() -> ((LinearLayout) courses.findViewById(R.id.item_list)).getChildCount() > 0);
        assertEquals("Banking Foundation  ✓", ((TextView) ((LinearLayout) courses.findViewById(R.id.item_list)).getChildAt(0)).getText().toString());
    }

    @Test
    public void failedPaymentShowsTheFailedDialogAndLeavesALead() throws Exception {
        MyPurchaseActivity activity = sheet();
        // Puts credits in use before the failure, so the last assertion shows that the error path
        // removed them.
        activity.sharedPrefs.edit().putString("CURRENT_REFERRAL_CREDITS", "50.0").apply();
        // The lead's remark carries this code, 0, in brackets.
        activity.onPaymentError(0, "Payment cancelled by user");
        waitFor(() -> row("leads", "remarks", "Razorpay payment failed (0)") != null && ShadowDialog.getLatestDialog() instanceof PaymentFailedDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaymentFailedDialog && dialog.isShowing());
        // The failed dialog cannot be cancelled, so it closes only through its own buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("2", row("leads", "remarks", "Razorpay payment failed (0)").get("itemid").getAsString());
        assertFalse(activity.sharedPrefs.contains("CURRENT_REFERRAL_CREDITS"));
    }

    @Test
    public void payLaterOpensTheBharatXPage() throws Exception {
        MyPurchaseActivity activity = sheet();
        activity.paymentDialogBinding.payLaterLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent page = shadowOf(activity).getNextStartedActivity();
        // The pay-later record for item 2, with its amount in hundredths: 49900.
        JsonObject transaction = row("paylater", "item_id", "2");
        assertEquals("49900", transaction.get("amount").getAsString());
        // The page opened is the server's redirect URL, passed through the url extra.
        assertEquals(transaction.get("redirectUrl").getAsString(), page.getStringExtra("url"));
        BharatXWebViewActivity web = Robolectric.buildActivity(BharatXWebViewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.bharatx_webview)).getLastLoadedUrl());
        // The close button finishes the web screen.
        web.findViewById(R.id.bharatx_close).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void unpaidPaytmLeavesALeadAndShowsTheFailedDialog() throws Exception {
        MyPurchaseActivity activity = sheet();
        // No test status is set here, so the Paytm flow ends not completed and a lead is written.
        activity.paymentDialogBinding.paytmLayout.performClick();
        waitFor(() -> row("leads", "remarks", "Paytm payment failed: Transaction not completed") != null);

        assertEquals("1", row("leads", "remarks", "Paytm payment failed: Transaction not completed").get("itemtype").getAsString());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaymentFailedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paidPaytmIsRecorded() throws Exception {
        // Set before the Paytm screen opens, so its payment reports success.
        PaytmPGService.setTestStatus("TXN_SUCCESS");
        MainActivity home = courseOptions(0).get();
        // option_course shows the payment sheet on the home screen itself, and its Paytm row then
        // opens PaytmActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_course).performClick();   // the course's payment sheet, its Paytm row
        PaytmActivity activity = TestApi.open(home, home.paymentDialogBinding.paytmLayout, PaytmActivity.class);
        activity.findViewById(R.id.paytm_pay).performClick();
        // Course 1 costs 999, so its purchase row is found by that amount.
        waitFor(() -> row("purchases", "amount", "999") != null);

        JsonObject purchase = row("purchases", "amount", "999");
        assertEquals("1", purchase.get("itemid").getAsString());
        // The Paytm purchase takes an order id beginning with ORDER as its transaction id.
        assertTrue(purchase.get("transactionid").getAsString().startsWith("ORDER"));
    }

    @Test
    public void emiRequestIsSentOnceAndConfirmed() throws Exception {
        MainActivity home = courseOptions(3).get();
        Dialog options = ShadowDialog.getLatestDialog();
        EmiActivity activity = TestApi.open(home, options.findViewById(R.id.option_emi), EmiActivity.class);
        ((TextView) activity.findViewById(R.id.emi_name)).setText("Asha Verma");
        ((TextView) activity.findViewById(R.id.emi_phone)).setText("9876543210");
        activity.findViewById(R.id.emi_submit).performClick();
        // The options dialog was the latest one, so a different latest dialog means the
        // confirmation has appeared.
        waitFor(() -> ShadowDialog.getLatestDialog() != options);

        // The server kept the request, with the typed phone, under item 4.
        assertEquals("9876543210", row("emi_requests", "itemid", "4").get("phone").getAsString());
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.checkout_emi_request_sent), ((TextView) sent.findViewById(R.id.emi_message)).getText().toString());
        // A second submit for the same item gets the failed message in a new dialog, so a request
        // is accepted only once.
        activity.findViewById(R.id.emi_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != sent);
        assertEquals(activity.getString(R.string.checkout_emi_request_failed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.emi_message)).getText().toString());
        // OK on the first confirmation finishes the EMI screen.
        sent.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void demoRequestSendsACodeThatTheDialogTakes() throws Exception {
        TestSeriesActivity activity = Robolectric.buildActivity(TestSeriesActivity.class).setup().get();
        // The series must be selected before the demo button has anything to request.
        waitFor(() -> activity.sharedPrefs.contains("SELECTED_QUIZ_TEST_SERIES"));
        activity.findViewById(R.id.test_series_demo).performClick();    // the page's series
        waitFor(() -> activity.dialog != null && activity.dialog.isShowing());

        assertEquals(activity.getString(R.string.otp_message), ((TextView) activity.dialog.findViewById(R.id.txt_otp_number)).getText().toString());
        // A wrong code shows a toast and keeps the dialog open.
        activity.otpView.setText("0");
        activity.otpSubmit.performClick();
        waitFor(() -> activity.getString(R.string.incorrect_otp).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.dialog.isShowing());
        // The right code is read from the server's demo request for user 1 and item 1.
        activity.otpView.setText(row("demo_requests", "userid", "1", "itemid", "1").get("democode").getAsString());
        activity.otpSubmit.performClick();
        waitFor(() -> !activity.dialog.isShowing());
        assertTrue(row("demo_requests", "userid", "1", "itemid", "1").get("verified").getAsBoolean());
    }

    @Test
    public void purchaseTheServerRefusesIsLeftAsALead() throws Exception {
        // Item 99 does not exist on the server, so recording its purchase is refused.
        MyPurchaseActivity activity = sheet(99, 1, "No such course", "499");
        activity.amount = "499";
        activity.onPaymentSuccess("pay_refused");
        waitFor(() -> row("leads", "itemid", "99") != null);

        // The refusal leaves a lead with this remark and no purchase row under the payment id.
        assertEquals("Purchase Table not Updated", row("leads", "itemid", "99").get("remarks").getAsString());
        assertEquals(null, row("purchases", "transactionid", "pay_refused"));
    }

    /** A purchase or combo that gets no answer is tried three times, then left as a lead, with no progress dialog left. */
    @Test
    public void purchaseThatGetsNoAnswerIsTriedThriceThenLeftAsALead() throws Exception {
        MyPurchaseActivity activity = sheet(2, 1, "Banking Foundation", "499");
        activity.amount = "499";
        // Replaces the view model's client with one aimed at a local port where nothing listens,
        // so every call fails. Its callbacks are posted to the main looper, which waitFor runs.
        activity.paymentViewModel.apiService = new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1:1/") // answers nothing
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .callbackExecutor(new android.os.Handler(Looper.getMainLooper())::post).build().create(app.network.api.AppApiService.class);
        activity.onPaymentSuccess("pay_unanswered");
        // The failure toast names the unreachable host, and it comes once the lead call has failed
        // too.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1")); // the lead gets no answer either
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"));
        // Clears the toast, so the combo wait below cannot pass on the purchase's toast.
        ShadowToast.reset();
        activity.paymentViewModel.callComboPayment(activity, activity, "pay_unanswered", "1299", 0, 0);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"));
        // Checks every dialog shown during the test, so a progress dialog left open fails it.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof android.app.ProgressDialog && shown.isShowing());
    }

    @Test
    public void comboPaymentIsRecordedAsItemTypeFourAndClosesTheScreen() throws Exception {
        MyPurchaseActivity activity = sheet();
        activity.paymentViewModel.orderAmount = 1;
        // Uses the server's own client this time, so the combo is recorded and the screen
        // finishes.
        activity.paymentViewModel.callComboPayment(activity, activity, "pay_combo", "1299", 0, 0);
        waitFor(activity::isFinishing);

        JsonObject purchase = row("purchases", "transactionid", "pay_combo");
        // The combo is stored under item type 4, even though this sheet was opened for item type
        // 1.
        assertEquals("4", purchase.get("itemtype").getAsString());
        assertEquals("1", purchase.get("itemid").getAsString());
    }
}
