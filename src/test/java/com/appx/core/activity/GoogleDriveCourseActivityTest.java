/*
 * Buys a Google Drive course three ways and checks the order the server records against the
 * checkout that opens. The three ways are the Buy button on a course row, the payment sheet with a
 * coupon paid through Paytm, and the payment sheet with a coupon paid through the other checkout
 * followed by a success callback. Helpers from BuyingTestSupport count orders and read the last
 * order and the recorded purchase for item type 6, item 1. tearDown resets the Paytm test status
 * so a success set in one test does not carry into the next.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.google.gson.JsonObject;
import com.life.timecourses.R;
import com.paytm.pgsdk.PaytmPGService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Google Drive courses: Buy on a row (GoogleDrivePaymentCallback), or the payment sheet (ItemPaymentCallback). */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveCourseActivityTest extends BuyingTestSupport {

    /** CourseFragment's list, once the courses are in. */
    static RecyclerView courses(GoogleDriveCourseActivity activity) throws Exception {
        // The fragment in buying_fragment has the RecyclerView as its root view, so the view is
        // cast directly; items in its adapter mean the courses have loaded.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.buying_fragment).getView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void driveCourseBoughtFromItsRowReachesTheOrderAndTheCheckout() throws Exception {
        GoogleDriveCourseActivity activity = TestApi.fromHome(GoogleDriveCourseActivity.class, R.id.home_drive_courses);
        // Taken before the click so the order this click creates can be told apart from earlier
        // ones.
        int before = orderCount();
        row(courses(activity), 0).findViewById(R.id.row_buy).performClick();
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        assertEquals("6", order.get("itemtype").getAsString());
        assertEquals("1", order.get("itemid").getAsString());
        // 14900 is in the smallest currency unit: after the 100 coupon the same course is recorded
        // as "49", that is 149 - 100 = 49, or 4900.
        assertEquals(14900, order.get("amount").getAsLong());
        assertEquals(order.get("orderId").getAsString(), checkout.getString("order_id"));
        assertEquals(14900, checkout.getLong("amount"));
    }

    @After
    public void tearDown() {
        PaytmPGService.setTestStatus(null);
    }

    @Test
    public void paymentSheetsPaytmRecordsTheDriveCourseAfterTheCoupon() throws Exception {
        // With TXN_SUCCESS set, the Paytm path completes without a real payment, so the purchase
        // gets recorded.
        PaytmPGService.setTestStatus("TXN_SUCCESS");
        GoogleDriveCourseActivity activity = TestApi.fromHome(GoogleDriveCourseActivity.class, R.id.home_drive_courses);
        row(courses(activity), 0).performClick();
        coupon(activity.paymentDialogBinding, "FLAT100");
        activity.paymentDialogBinding.paytmLayout.performClick();   // ItemPaymentCallback, then Paytm's checksum and payment
        // A transaction id beginning with ORDER marks the purchase as paid through this path.
        waitFor(() -> purchase("6", "1").get("transactionid").getAsString().startsWith("ORDER"));
        assertTrue(purchase("6", "1").get("transactionid").getAsString().startsWith("ORDER")); // paid, as a Drive course
        assertEquals("49", purchase("6", "1").get("amount").getAsString());
    }

    @Test
    public void paymentSheetOrdersTheCourseThroughCoursePaymentCallback2() throws Exception {
        GoogleDriveCourseActivity activity = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get();
        row(courses(activity), 0).performClick();
        coupon(activity.paymentDialogBinding, "FLAT100");
        int before = orderCount();
        activity.paymentDialogBinding.razorpayLayout.performClick();
        JSONObject checkout = checkoutAfter(activity, before);
        assertEquals("6", lastOrder().get("itemtype").getAsString());
        assertEquals(lastOrder().get("orderId").getAsString(), checkout.getString("order_id"));
        assertEquals(4900, lastOrder().get("amount").getAsLong());
        assertEquals(4900, checkout.getLong("amount"));
        // Calling onPaymentSuccess directly records the purchase with this payment id at the
        // charged 49.
        activity.onPaymentSuccess("pay_drive1");                    // recorded at what the checkout charged
        waitFor(() -> "pay_drive1".equals(purchase("6", "1").get("transactionid").getAsString()));
        assertEquals("49", purchase("6", "1").get("amount").getAsString());
        before = orderCount();
        // A Buy click right after a coupon purchase charges the full 14900 again, which shows that
        // the coupon does not carry over to the next order.
        row(courses(activity), 0).findViewById(R.id.row_buy).performClick(); // the next order: without the coupon of the purchase before
        checkout = checkoutAfter(activity, before);
        assertEquals(14900, lastOrder().get("amount").getAsLong());
        assertEquals(14900, checkout.getLong("amount"));
    }
}
