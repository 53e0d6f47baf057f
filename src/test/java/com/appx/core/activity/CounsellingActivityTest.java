/*
 * Buys counselling sessions from CounsellingActivity's list as user 4, using BuyingTestSupport's
 * helpers. Each test opens a session's payment sheet, notes the order count and clicks full
 * payment, the Razorpay row or the installment option. It then reads the new order and the
 * checkout options back, with amounts in hundredths. The first test also reports the payment
 * through onPaymentSuccess, checks the purchase row, and opens a second session to show that a
 * coupon does not carry over.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;

import com.appx.core.TestApi;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Counselling bought from its list: in full (CounsellingPaymentCallback, the counselling order) or its first installment. */
@RunWith(RobolectricTestRunner.class)
public class CounsellingActivityTest extends BuyingTestSupport {

    /** The session's payment sheet: the hub's case 17. */
    static CounsellingActivity openSheet(int position) throws Exception {
        // Opens the counselling screen from the home screen's counselling entry.
        CounsellingActivity activity = TestApi.fromHome(CounsellingActivity.class, R.id.home_counselling);
        // Waits until the list has rows, so the click below finds one laid out.
        waitFor(() -> activity.handler.getItemCount() > 0);
        // Clicking a session opens its payment sheet, bound to paymentsBinding.
        row(activity.list, position).performClick();
        return activity;
    }

    // C4: paying a session in full reaches its order and the checkout; Razorpay's success records it.
    @Test
    public void sessionPaidInFullReachesTheOrderAndIsRecorded() throws Exception {
        CounsellingActivity activity = openSheet(0);                // career counselling: 299
        // FLAT100 takes 100 off 299, leaving 199.
        coupon(activity.paymentsBinding, "FLAT100");               // CounsellingClickListener 1
        // Taken after the coupon, so only the order from the pay click counts.
        int before = orderCount();
        activity.paymentsBinding.paymentLayout.performClick();
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        // Counselling orders carry item type 5 and the session's id, which is 1 for the first row.
        assertEquals("5", order.get("itemtype").getAsString());
        assertEquals("1", order.get("itemid").getAsString());
        // 199 goes to both the order and the checkout as 19900.
        assertEquals(19900, order.get("amount").getAsLong());
        assertEquals(19900, checkout.getLong("amount"));
        assertEquals(order.get("orderId").getAsString(), checkout.getString("order_id"));
        activity.onPaymentSuccess("pay_counsel1");
        // Waits for the purchase-done toast before reading the server's row.
        waitFor(() -> activity.getString(R.string.buying_purchase_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pay_counsel1", purchase("5", "1").get("transactionid").getAsString());
        row(activity.list, 1).performClick();                       // the next session's installment: without the coupon of the purchase before
        // Taken again, so checkoutAfter waits for the installment order and not the earlier one.
        before = orderCount();
        activity.paymentsBinding.installmentLayout.performClick();
        checkoutAfter(activity, before);
        // 300 as 30000, with nothing taken off.
        assertEquals(30000, lastOrder().get("amount").getAsLong());
    }

    // C4: the sheet's "Pay with Razorpay" row pays the session in full, as Pay now does.
    @Test
    public void razorpayRowPaysTheSessionInFull() throws Exception {
        CounsellingActivity activity = openSheet(1);                // interview preparation: 599
        int before = orderCount();
        activity.paymentsBinding.razorpayLayout.performClick();
        JSONObject checkout = checkoutAfter(activity, before);
        // Row 1 is session 2.
        assertEquals("2", lastOrder().get("itemid").getAsString());
        // The full 599 as 59900, not the installment.
        assertEquals(59900, checkout.getLong("amount"));
    }

    // The installment option orders the session's installment amount only.
    @Test
    public void installmentOrdersTheInstallmentAmount() throws Exception {
        CounsellingActivity activity = openSheet(1);                // interview preparation: 599, installment 300
        int before = orderCount();
        activity.paymentsBinding.installmentLayout.performClick();
        JSONObject checkout = checkoutAfter(activity, before);
        assertEquals("2", lastOrder().get("itemid").getAsString());
        // 300, not the full 599, goes to both the order and the checkout as 30000.
        assertEquals(30000, lastOrder().get("amount").getAsLong());
        assertEquals(30000, checkout.getLong("amount"));
    }
}
