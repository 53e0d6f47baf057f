/*
 * Buys courses as user 4 from the course screens: the options sheet on list and home screens, the
 * book form, the upsell dialog, pricing plans and installments. Each test picks a course and an
 * option, notes the order count, clicks Razorpay on the sheet, and reads the new order and the
 * checkout options. Several then call onPaymentSuccess or onPaymentError as the checkout would,
 * and check the purchase row, notifications and credits. Server and checkout amounts are in
 * hundredths, while payAmount and recorded purchases are in rupees. The last test checks AppUtils'
 * price sums on a course parsed from JSON, with no screen.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.appx.core.model.CourseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.utils.AppUtils;

/** Courses bought from their screens: the options sheet, the book form, the upsell dialog, plans and installments. */
@RunWith(RobolectricTestRunner.class)
public class CourseBuyingTest extends BuyingTestSupport {

    /**
     * Builds the screen with the course id in the id extra; the tests pass null for the list
     * screen.
     */
    static <T extends BuyingActivity> T open(Class<T> screen, String courseId) throws Exception {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", courseId)).setup().get();
        // Waits for whichever the screen loads: a course model on a course page, or an adapter on
        // a list page.
        waitFor(() -> activity.courseModel != null || activity.list.getAdapter() != null);
        return activity;
    }

    /** Razorpay on the payment sheet that is showing. */
    static void pay(BuyingActivity activity) {
        // Needs the payment sheet to be showing, since its binding's row is clicked directly.
        activity.paymentDialogBinding.razorpayLayout.performClick();
    }

    // C1: the course options sheet; "with study material" reaches the order and the checkout.
    @Test
    public void optionsSheetWithStudyMaterialReachesTheOrderAndTheCheckout() throws Exception {
        ExampurStyleCourseActivity activity = TestApi.fromHome(ExampurStyleCourseActivity.class, R.id.home_all_courses);
        waitFor(() -> activity.list.getAdapter() != null && activity.list.getAdapter().getItemCount() > 0);
        row(activity.list, 0).performClick();                       // SSC CGL course: 999, material 199
        click(latestDialog(), R.id.option_with_material);
        // 999 plus 199 for the material makes 1198.
        assertEquals("1198", activity.payAmount);
        int before = orderCount();
        pay(activity);
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("itemid").getAsString());
        assertEquals("1", order.get("is_studymaterial_selected").getAsString());
        assertEquals("0", order.get("is_book_selected").getAsString());
        // 1198 as 119800.
        assertEquals(119800, order.get("amount").getAsLong());
        assertEquals(order.get("orderId").getAsString(), checkout.getString("order_id"));
        // The checkout notes carry the same material flag as the order.
        assertEquals(1, checkout.getJSONObject("notes").getInt("is_studymaterial_selected"));
    }

    // C1: "with the book" opens the book form; a short number is refused, then the book reaches the order.
    @Test
    public void bookFormRefusesABadNumberThenOrdersTheCourseWithItsBook() throws Exception {
        ExampurStyleCourseActivity activity = open(ExampurStyleCourseActivity.class, null);
        waitFor(() -> activity.list.getAdapter().getItemCount() > 3);
        row(activity.list, 3).performClick();                       // Delhi classroom: 2999, book 299
        click(latestDialog(), R.id.option_book);
        // The book form appears on the activity once option_book is clicked.
        waitFor(() -> activity.findViewById(R.id.book_pay) != null);
        ((EditText) activity.findViewById(R.id.book_phone)).setText("98765");
        int before = orderCount();
        activity.findViewById(R.id.book_pay).performClick();
        // Five digits are refused with a toast.
        assertEquals(activity.getString(R.string.enter_10_digits), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.book_phone)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.book_address)).setText("12 MG Road, Delhi");
        activity.findViewById(R.id.book_pay).performClick();
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        assertEquals("4", order.get("itemid").getAsString());
        assertEquals("1", order.get("is_book_selected").getAsString());
        // 2999 plus the 299 book makes 3298, sent as 329800.
        assertEquals(329800, order.get("amount").getAsLong());
        assertEquals(329800, checkout.getLong("amount"));
    }

    // C1: the slider course page's sheet pays the course alone.
    @Test
    public void sliderSheetPaysTheCourseAlone() throws Exception {
        SliderCourseActivity activity = open(SliderCourseActivity.class, "2");
        activity.findViewById(R.id.buying_buy).performClick();
        click(latestDialog(), R.id.option_course);
        // This sheet hides the installment row, so the course can only be paid in full.
        assertEquals(View.GONE, activity.paymentDialogBinding.installmentLayout.getVisibility());
        int before = orderCount();
        pay(activity);
        checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        assertEquals("2", order.get("itemid").getAsString());
        assertEquals("0", order.get("is_book_selected").getAsString());
        // Course 2 alone: 499 as 49900.
        assertEquals(49900, order.get("amount").getAsLong());
    }

    // C2: the upsell dialog's ticked add-ons reach the order (the hub's case 6), on the page of a home slide's course.
    @Test
    public void upsellAddOnsReachTheOrder() throws Exception {
        MainActivity home = HomeTest.home();
        FitAppSliderCourseActivity activity = TestApi.open(home, ((LinearLayout) home.findViewById(R.id.home_slider_items)).getChildAt(0),
                FitAppSliderCourseActivity.class);                    // SSC CGL batch: course 1, 999
        waitFor(() -> activity.courseModel != null);
        activity.findViewById(R.id.buying_buy).performClick();
        Dialog upsell = activity.upsellDialog;
        LinearLayout items = upsell.findViewById(R.id.upsell_items);
        ((CheckBox) items.getChildAt(0)).setChecked(true);          // study material 199
        ((CheckBox) items.getChildAt(1)).setChecked(true);          // book 249
        upsell.findViewById(R.id.upsell_buy).performClick();
        // 999 plus 199 plus 249 makes 1447.
        assertEquals("1447", activity.payAmount);
        int before = orderCount();
        pay(activity);
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        assertEquals(144700, order.get("amount").getAsLong());
        // The order names the ticked add-ons, and the checkout notes carry their prices.
        assertTrue(order.get("upsell_items").getAsString().contains(activity.getString(R.string.buying_study_material)));
        assertTrue(checkout.getJSONObject("notes").getString("upsell_prices").contains("249"));
    }

    // C6: a pricing plan picked on the installment screen (the course sheet's plans option) goes with the order at the plan's price.
    @Test
    public void pickedPlanReachesTheOrder() throws Exception {
        MainActivity home = CheckoutTest.courseOptions(0).get();   // SSC CGL: 999, with plans
        // The options sheet's installments entry opens CourseInstallmentActivity.
        CourseInstallmentActivity activity = TestApi.open(home, latestDialog().findViewById(R.id.option_installments), CourseInstallmentActivity.class);
        waitFor(() -> activity.courseModel != null);
        View plan = row(activity.list, 1);                          // 12 months: 1499
        plan.performClick();
        int before = orderCount();
        pay(activity);
        checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        // Row 1 is the plan with id 2, and its 1499 goes as 149900 in place of the course's 999.
        assertEquals("2", order.get("pricing_plan_id").getAsString());
        assertEquals(149900, order.get("amount").getAsLong());
    }

    // C6: the first installment: the installment order (CoursePaymentCallback) carries the installments.
    @Test
    public void installmentOrderCarriesTheInstallments() throws Exception {
        CourseInstallmentActivity activity = open(CourseInstallmentActivity.class, "4");
        activity.findViewById(R.id.buying_installment).performClick();
        int before = orderCount();
        pay(activity);
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        // The three installment numbers go comma-joined to the order and the checkout notes, and
        // the amount is 1000, as 100000.
        assertEquals("1,2,3", order.get("installment_no").getAsString());
        assertEquals(100000, order.get("amount").getAsLong());
        assertEquals("1,2,3", checkout.getJSONObject("notes").getString("installment_no"));
    }

    // A plan picked on one course does not follow a later plain purchase; Razorpay's success records it.
    @Test
    public void plainPurchaseAfterAPlanSendsNoPlanAndIsRecordedOnPayment() throws Exception {
        CourseInstallmentActivity planned = open(CourseInstallmentActivity.class, "1");
        // Picks course 1's second plan, then closes its sheet without paying.
        planned.onPlanSelected(planned.courseModel, planned.courseModel.getPricingPlans().get(1));
        planned.paymentDialog.dismiss();
        CourseInstallmentActivity activity = open(CourseInstallmentActivity.class, "2");
        activity.findViewById(R.id.buying_buy).performClick();
        int before = orderCount();
        pay(activity);
        checkoutAfter(activity, before);
        // -1 means no plan goes with the order, and course 2's plain 499 is charged.
        assertEquals("-1", lastOrder().get("pricing_plan_id").getAsString());
        assertEquals(49900, lastOrder().get("amount").getAsLong());
        activity.onPaymentSuccess("pay_course2");
        // Polls until user 4's course-2 purchase holds the payment id.
        waitFor(() -> "pay_course2".equals(purchase("1", "2").get("transactionid").getAsString()));
        assertEquals("pay_course2", purchase("1", "2").get("transactionid").getAsString());
    }

    // C1 on the home screen: a course card opens its options sheet (CourseOptionClickListener); "with study material"
    // opens the payment sheet, whose Razorpay (DismissAndRouteClickListener) reaches the order and the checkout.
    @Test
    public void homeCourseCardSheetReachesTheOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView courses = activity.findViewById(R.id.home_courses);
        waitFor(() -> courses.getAdapter().getItemCount() > 0);
        row(courses, 0).performClick();                             // SSC CGL course: 999, material 199
        click(latestDialog(), R.id.option_with_material);
        // The payment sheet shows on the home screen itself, as purchaseDialog.
        assertTrue(activity.purchaseDialog.isShowing());
        coupon(activity.binding, "SAVE20");                        // 20% off 1198
        int before = orderCount();
        pay(activity);
        JSONObject checkout = checkoutAfter(activity, before);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("itemid").getAsString());
        assertEquals("1", order.get("is_studymaterial_selected").getAsString());
        // 20% off 1198 is 958.4, and the order and the checkout both charge 959, as 95900.
        assertEquals(95900, order.get("amount").getAsLong());
        assertEquals(95900, checkout.getLong("amount"));
        assertEquals(order.get("orderId").getAsString(), checkout.getString("order_id"));
        // Clicking Razorpay has closed the sheet.
        assertFalse(activity.purchaseDialog.isShowing());
        activity.onPaymentSuccess("pay_home1");                      // recorded at what the checkout charged, and notified
        waitFor(() -> "pay_home1".equals(purchase("1", "1").get("transactionid").getAsString()));
        // The purchase is recorded at 959, the amount that was charged.
        assertEquals("959", purchase("1", "1").get("amount").getAsString());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() > 0);
        // Notification 1, the course's item id, is titled with the course name.
        assertEquals("SSC CGL Complete Course Purchased Successfully!", shadowOf(shadowOf(manager).getNotification(1)).getContentTitle().toString());
        row(courses, 0).findViewById(R.id.course_buy).performClick();  // the upsell dialog, whose buy is the hub's case 9
        ((CheckBox) ((LinearLayout) activity.upsellDialog.findViewById(R.id.upsell_items)).getChildAt(1)).setChecked(true); // book 249
        activity.upsellDialog.findViewById(R.id.upsell_buy).performClick();
        // With only the book ticked, 999 plus 249 makes 1248, and the sheet opens again.
        assertEquals("1248", activity.payAmount);
        assertTrue(activity.purchaseDialog.isShowing());
    }

    // B3 on the home sheet: credits left ticked on a sheet closed by Paytm are not carried on; ticked ones come off the checkout
    // and the recorded purchase, and are spent; after a failed payment they are offered again, and the order still takes them off.
    @Test
    public void tickedCreditsAreChargedAndSpentAndNotCarriedOn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView courses = activity.findViewById(R.id.home_courses);
        // Also waits for the configuration in preferences, as CheckoutTest's sheet does.
        waitFor(() -> courses.getAdapter().getItemCount() > 0 && activity.sharedPrefs.contains("CONFIGURATION_MODEL"));
        // Four passes over course 1: pass 0 ticks credits then uses pay later and Paytm, pass 1
        // leaves them unticked, pass 2 ticks, pays and fails, and pass 3 ticks and pays.
        for (int sheet = 0; sheet < 4; sheet++) {
            row(courses, 0).performClick();                         // SSC CGL course: 999
            click(latestDialog(), R.id.option_course);
            coupon(activity.binding, "FLAT100");                    // 899
            // Skipping the click on pass 1 shows that pass 0's tick did not stay on.
            if (sheet != 1) activity.binding.useCreditsCheckbox.performClick(); // user 4's 150 credits: 749
            if (sheet == 0) { // Paytm and Pay later carry no credits: they charge 899, and the sheet closes with the credits unspent
                int before = TestApi.server.table("paylater").size();
                activity.binding.payLaterLayout.performClick();
                waitFor(() -> TestApi.server.table("paylater").size() > before);
                // The pay-later record from this click, at index before, holds 899 as 89900: no
                // credits are taken off.
                assertEquals("89900", TestApi.server.table("paylater").get(before).getAsJsonObject().get("amount").getAsString());
                // Paytm also opens at 899, without the credits.
                assertEquals("899", TestApi.open(activity, activity.binding.paytmLayout, PaytmActivity.class).getIntent().getStringExtra("price"));
                continue;
            }
            int before = orderCount();
            pay(activity);
            JSONObject checkout = checkoutAfter(activity, before);
            // Pass 1, unticked, charges 899, while passes 2 and 3 charge 749.
            assertEquals(sheet == 1 ? 89900 : 74900, lastOrder().get("amount").getAsLong());
            assertEquals(sheet == 1 ? 89900 : 74900, checkout.getLong("amount"));
            // After this failure, pass 3 finds the credits offered again and still charges 749.
            if (sheet == 2) activity.onPaymentError(0, "Payment cancelled by user"); // Razorpay's result: the credits are given back
        }
        // Reports success for the order from pass 3.
        activity.onPaymentSuccess("pay_credits");
        waitFor(() -> "pay_credits".equals(purchase("1", "1").get("transactionid").getAsString()));
        assertEquals("749", purchase("1", "1").get("amount").getAsString());
        // All 150 credits are spent, leaving 0, and none remain held as in use.
        assertEquals("0", activity.sharedPrefs.getString("AVAILABLE_REFERRAL_CREDITS", null));
        assertFalse(activity.sharedPrefs.contains("CURRENT_REFERRAL_CREDITS"));
    }

    @Test
    public void courseAmountsAddTheBookAndTheTickedAddOns() {
        CourseModel course = new Gson().fromJson("{\"id\":\"4\",\"price\":\"2999\",\"book\":{\"discountPrice\":\"299\"}}", CourseModel.class);
        // getCourseAmount adds the book's discount price: 2999 plus 299 makes 3298.
        assertEquals("3298", AppUtils.getCourseAmount(course));
        // With no add-ons ticked, getUpsellPrice gives the course price alone, without the book.
        assertEquals("2999", AppUtils.getUpsellPrice(course, new java.util.HashMap<>()));
        // A ticked add-on adds its price: 2999 plus 199 makes 3198.
        assertEquals("3198", AppUtils.getUpsellPrice(course, java.util.Map.of("Study material", "199")));
    }
}
