/*
 * Checks the study material list of StudyMaterialActivity, using the row, coupon, orderCount,
 * checkoutAfter, lastOrder and purchase helpers inherited from BuyingTestSupport. The paid case
 * follows one path from start to finish: the buy button, a coupon in the payment dialog, the
 * server order, the checkout options, the payment success callback, the purchase row, and finally
 * the same row offering open on a freshly built activity. The free case checks only that the row
 * hides buy and starts PdfViewerActivity with the material's title.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.appx.core.TestApi;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Study material (C5): a paid item sells through initiatePayment and its order; a free one opens. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialActivityTest extends BuyingTestSupport {

    @Test
    public void paidMaterialReachesItsOrderAndOpensOnceBought() throws Exception {
        StudyMaterialActivity activity = TestApi.fromHome(StudyMaterialActivity.class, R.id.home_study_material);
        // The adapter is attached only after the list arrives from the server, so no rows exist
        // until it is set.
        waitFor(() -> activity.list.getAdapter() != null);
        View paid = row(activity.list, 0);                          // SSC maths formula book: 199
        // An unbought paid row shows no open button.
        assertEquals(View.GONE, paid.findViewById(R.id.row_open).getVisibility());
        paid.findViewById(R.id.row_buy).performClick();             // StudyClickListener type 2
        coupon(activity.paymentDialogBinding, "FLAT100");
        // The order count is taken before the payment click so that checkoutAfter can tell the new
        // order from older ones.
        int before = orderCount();
        activity.paymentDialogBinding.razorpayLayout.performClick();
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        assertEquals("2", order.get("itemtype").getAsString());
        assertEquals("1", order.get("itemid").getAsString());
        // 199 less the coupon's 100 leaves 99, stored as 9900.
        assertEquals(9900, order.get("amount").getAsLong());       // the coupon's 100 off, and the checkout at the order's amount
        assertEquals(9900, checkout.getLong("amount"));
        assertEquals(order.get("orderId").getAsString(), checkout.getString("order_id"));
        activity.onPaymentSuccess("pay_study1");
        waitFor(() -> "pay_study1".equals(purchase("2", "1").get("transactionid").getAsString()));
        // A new activity is built so that its list is fetched again and reflects the purchase just
        // recorded.
        StudyMaterialActivity again = Robolectric.buildActivity(StudyMaterialActivity.class).setup().get();
        waitFor(() -> again.list.getAdapter() != null);
        assertEquals(View.VISIBLE, row(again.list, 0).findViewById(R.id.row_open).getVisibility());
    }

    @Test
    public void freeMaterialOpensItsPdf() throws Exception {
        StudyMaterialActivity activity = Robolectric.buildActivity(StudyMaterialActivity.class).setup().get();
        waitFor(() -> activity.list.getAdapter() != null);
        View free = row(activity.list, 1);                          // free vocabulary list
        assertEquals(View.GONE, free.findViewById(R.id.row_buy).getVisibility());
        free.findViewById(R.id.row_open).performClick();
        // A free item opens directly, with no payment dialog.
        Intent pdf = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Free vocabulary list", pdf.getStringExtra("title"));
    }
}
