/*
 * Robolectric tests that drive the payment sheet of a purchase screen: typing a coupon, ticking
 * referral credits and picking a payment row, then checking the prices shown and the rows the test
 * server records. The default sheet sells at 499, and amounts reach checkout in paise, so 399
 * becomes 39900. A coupon and ticked credits change only the sheet until a payment succeeds; only
 * then are the server's credits and the saved preferences updated. Each test starts with a fresh
 * test server and user 1 signed in.
 */
package app.listeners;

import static com.appx.core.activity.CheckoutTest.row;
import static com.appx.core.activity.CheckoutTest.sheet;
import static com.appx.core.activity.CheckoutTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.appx.core.TestApi;
import com.appx.core.activity.MyPurchaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.life.timecourses.R;
import com.paytm.pgsdk.PaytmPGService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import databinding.PaymentLayoutBinding;

/** The price box of MainPaymentActivity (applyCoupon, ReferralCheckListener, updateReferralCredits) on the payment sheet. */
@RunWith(RobolectricTestRunner.class)
public class PriceBoxTest {
    @Before
    public void setUp() throws Exception {
        // User 1 holds 150 credits; tests that need a different user sign in again, which replaces
        // user 1.
        TestApi.start();
        TestApi.signIn("1");
    }

    /**
     * Types the code and clicks alternatePaymentLayout, which applies it, then blocks until the
     * coupon result row is visible, which happens for accepted and rejected codes alike.
     */
    static void apply(MyPurchaseActivity activity, String code) throws InterruptedException {
        PaymentLayoutBinding box = activity.paymentDialogBinding;
        box.couponEditText.setText(code);
        box.alternatePaymentLayout.performClick();
        waitFor(() -> box.couponResultLayout.getVisibility() == View.VISIBLE);
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /**
     * Reads one field of a server row as a string; a missing field makes get return null and the
     * call then throws.
     */
    static String text(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    @Test
    public void flatCouponLowersThePayableAmountAndGoesWithTheOrder() throws Exception {
        MyPurchaseActivity activity = sheet();
        apply(activity, "FLAT100");

        PaymentLayoutBinding box = activity.paymentDialogBinding;
        // FLAT100 takes a flat 100 off the default 499, leaving 399, and the apply row hides once
        // the coupon is accepted.
        assertEquals("- ₹ 100", text(box.discountAmount));
        assertEquals("₹ 399", text(box.finalPrice));
        assertEquals(activity.getString(R.string.coupon_applied_successfully) + " - Flat ₹100, you save ₹100", text(box.couponStatusText));
        assertEquals(View.GONE, box.applyCouponLayout.getVisibility());
        box.razorpayLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The checkout activity gets its options as a JSON string extra; the order id in it leads
        // to the server's order row, which records the coupon.
        JSONObject options = new JSONObject(shadowOf(activity).getNextStartedActivity().getStringExtra("OPTIONS"));
        assertEquals("FLAT100", row("orders", "orderId", options.getString("order_id")).get("coupon_code").getAsString());
        // The payable 399 goes to checkout as 39900 paise, and the coupon code also travels in the
        // options' notes.
        assertEquals(39900, options.getInt("amount"));
        assertEquals("FLAT100", options.getJSONObject("notes").getString("coupon_code"));
    }

    @Test
    public void percentCouponIsRoundedUp() throws Exception {
        MyPurchaseActivity activity = sheet(1, 1, "SSC CGL Complete Course", "999");
        apply(activity, "SAVE20");

        // SAVE20 takes 20 percent of 999, which is 199.8 and is shown with its decimal, while the
        // final price is rounded up.
        assertEquals("- ₹ 199.8", text(activity.paymentDialogBinding.discountAmount));
        assertEquals("₹ 800", text(activity.paymentDialogBinding.finalPrice)); // 999 - 199.8 = 799.2, rounded up
    }

    @Test
    public void unknownCouponIsRejected() throws Exception {
        MyPurchaseActivity activity = sheet();
        apply(activity, "NOPE");

        PaymentLayoutBinding box = activity.paymentDialogBinding;
        assertEquals(activity.getString(R.string.invalid_coupon), text(box.couponStatusText));
        // A rejected code is reported both in the status line, in red, and by a toast, while the
        // discount and final-price rows stay hidden.
        assertEquals(activity.getColor(R.color.red_900), box.couponStatusText.getCurrentTextColor());
        assertEquals(View.GONE, box.discountLayout.getVisibility());
        assertEquals(View.GONE, box.finalPriceLayout.getVisibility());
        assertEquals(activity.getString(R.string.invalid_coupon), ShadowToast.getTextOfLatestToast());
        assertNull(activity.paymentViewModel.getDiscountModel());
    }

    @Test
    public void emptyCodeOnlyAlerts() throws Exception {
        MyPurchaseActivity activity = sheet();
        // Clicking apply with the field left empty shows no result row, so this test clicks
        // directly instead of calling apply, which waits for that row.
        activity.paymentDialogBinding.alternatePaymentLayout.performClick();

        assertEquals(activity.getString(R.string.coupon_alert), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.paymentDialogBinding.couponResultLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.paymentDialogBinding.applyCouponLayout.getVisibility());
    }

    @Test
    public void referralCreditsLowerThePayableAmountAndAreSpent() throws Exception {
        // User 3 holds 150 credits, and FLAT100 first brings the price down to 399.
        TestApi.signIn("3");
        MyPurchaseActivity activity = sheet();
        apply(activity, "FLAT100");

        PaymentLayoutBinding box = activity.paymentDialogBinding;
        assertEquals("Use Credits : ₹ 150.0", text(box.useCreditsCheckbox));
        box.useCreditsCheckbox.setChecked(true);
        // Ticking credits takes the full 150 off 399, showing 249, and unticking restores 399.
        assertEquals("₹ 249", text(box.amountText));
        box.useCreditsCheckbox.setChecked(false);
        assertEquals("₹ 399", text(box.amountText));
        // After unticking, no pending credit amount is left in the saved preferences.
        assertFalse(activity.sharedPrefs.contains("CURRENT_REFERRAL_CREDITS"));
        box.useCreditsCheckbox.setChecked(true);
        box.payLaterLayout.performClick();                          // carries no credits: before them
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);  // the BharatX page
        // The pay-later row records 39900, the coupon price without the ticked credits.
        assertEquals("39900", row("paylater", "item_id", "2").get("amount").getAsString());
        box.razorpayLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JSONObject options = new JSONObject(shadowOf(activity).getNextStartedActivity().getStringExtra("OPTIONS"));
        // The card order made afterwards carries 24900, the price after both the coupon and the
        // credits.
        assertEquals(24900, row("orders", "orderId", options.getString("order_id")).get("amount").getAsInt());
        assertEquals("150", row("users", "userid", "3").get("referralCredits").getAsString()); // spent once paid
        // The wait covers both the purchase row appearing and the progress dialog closing, so the
        // checks below run after the screen's success handling ends; the server's credits drop
        // from 150 to 0 and the saved available amount becomes 0.
        activity.onPaymentSuccess("pay_credits");
        waitFor(() -> row("purchases", "transactionid", "pay_credits") != null && !activity.progressDialog.isShowing());
        assertEquals("0", row("users", "userid", "3").get("referralCredits").getAsString());
        assertEquals("0", activity.sharedPrefs.getString("AVAILABLE_REFERRAL_CREDITS", null));
        assertFalse(activity.sharedPrefs.contains("CURRENT_REFERRAL_CREDITS"));
    }

    /** A failed Razorpay payment closes the sheet with the credits kept; the course then paid by Paytm, not ticked, spends none and leaves that order unpaid. */
    @Test
    public void aFailedPaymentClosesTheSheetAndPaytmSpendsNoCredits() throws Exception {
        MyPurchaseActivity activity = sheet();
        apply(activity, "FLAT100");
        activity.paymentDialogBinding.useCreditsCheckbox.setChecked(true);
        activity.paymentDialogBinding.razorpayLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String order = new JSONObject(shadowOf(activity).getNextStartedActivity().getStringExtra("OPTIONS")).getString("order_id");
        // Reporting a payment error closes the sheet, and the credits ticked on it are not spent.
        activity.onPaymentError(0, "Payment cancelled by user");
        assertFalse(activity.paymentDialog.isShowing());            // a new try starts from a new sheet

        // The Paytm stub is set to report success; the finally block resets it so the setting does
        // not carry into other tests.
        PaytmPGService.setTestStatus("TXN_SUCCESS");
        try {
            // A brand-new sheet has no coupon and no ticked credits, which is why Paytm is charged
            // the full 499.
            sheet().paymentDialogBinding.paytmLayout.performClick();
            waitFor(() -> paidByPaytm() != null);
        } finally {
            PaytmPGService.setTestStatus(null);
        }
        assertEquals("499", paidByPaytm().get("amount").getAsString());
        // The card order made before the error stays in the created state, and user 1 keeps all
        // 150 credits.
        assertEquals("created", row("orders", "orderId", order).get("status").getAsString());
        assertEquals("150", row("users", "userid", "1").get("referralCredits").getAsString());
    }

    /** User 1's purchase of course 2 that Paytm's order id paid, or null. */
    static JsonObject paidByPaytm() {
        // Returns the first purchase of item 2 by user 1 whose transaction id starts with ORDER,
        // the form Paytm's order id takes; it is null until such a row exists, which is what the
        // caller waits on.
        for (JsonElement e : TestApi.server.table("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "userid").equals("1") && text(p, "itemid").equals("2") && text(p, "transactionid").startsWith("ORDER")) return p;
        }
        return null;
    }

    @Test
    public void creditsStopTenRupeesAbovePayingNothing() throws Exception {
        MyPurchaseActivity activity = sheet(1, 3, "SSC maths formula book", "199");
        apply(activity, "FLAT100");

        PaymentLayoutBinding box = activity.paymentDialogBinding;
        assertEquals("Use Credits : ₹ 89.0", text(box.useCreditsCheckbox)); // 150 available, but 99 - 150 < 10
        // An item at 199 less FLAT100 leaves 99; credits are capped at 89 so that at least 10
        // remains to pay, because 99 less 89 is 10.
        box.useCreditsCheckbox.setChecked(true);
        assertEquals("₹ 10", text(box.amountText));
    }

    @Test
    public void noCreditsHideTheCheckbox() throws Exception {
        // User 2 has no credits, so the checkbox stays hidden even after a coupon is applied.
        TestApi.signIn("2");
        MyPurchaseActivity activity = sheet();
        apply(activity, "FLAT100");

        assertEquals(View.GONE, activity.paymentDialogBinding.useCreditsCheckbox.getVisibility());
    }
}
