/*
 * Lets the user buy one course (extra "id") in one of three ways. Once loadCourse delivers the
 * course to showCourseDetail, the buy button, the installment button and the plans list are wired
 * to makePayment. Each passes the sale figure, the course name and the payment details built by
 * details. A plan choice also stores the plan's id in shared preferences, and the installment
 * button sets payInstallment.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;

import com.appx.core.model.CourseModel;
import com.appx.core.model.CoursePricingPlansModel;
import com.appx.core.model.PaymentDetailsModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import app.download.PricingPlansAdapter;
import app.listeners.CourseCouponClickListener;
import app.utils.AppUtils;

/**
 * A course's ways to pay (extra "id"): the whole price, one of its pricing plans (the plan's price and
 * id go to the order) or its first installment (the installment order).
 */
public class CourseInstallmentActivity extends BuyingActivity implements PricingPlansAdapter.Listener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are wired only when the fetched course reaches showCourseDetail.
        loadCourse(getIntent().getStringExtra("id"));
    }

    @Override
    public void showCourseDetail(CourseModel course) {
        // The base screen is filled first; the buttons below are then bound to this screen's own
        // payment choices.
        super.showCourseDetail(course);
        // Integer.parseInt throws if the course id is not numeric.
        button(R.id.buying_buy, null, v -> makePayment(Integer.parseInt(course.getId()), 1, course.getCourseName(), course.getPrice(), this, 0, 0, details(course)));
        String installment = course.getInstallmentAmount();
        // A blank or "0" installment amount hides this button, so a course with installment "0"
        // offers only the full price and any plans.
        if (!AppUtils.isBlank(installment) && !"0".equals(installment))
            button(R.id.buying_installment, getString(R.string.buying_installments, AppUtils.formatPrice(installment)), v -> {
                makePayment(Integer.parseInt(course.getId()), 1, course.getCourseName(), installment, this, 0, 0, details(course));
                // The flag is set after makePayment is called, which marks this purchase as the
                // installment order.
                payInstallment = true;
            });
        // Without pricing plans no adapter is set, so the list stays empty.
        if (!AppUtils.isEmptyList(course.getPricingPlans())) list.setAdapter(new PricingPlansAdapter(this, course));
    }

    /** The hub's case 20: the plan's price on the payment sheet; its id goes with the purchase and the order. */
    @Override
    public void onPlanSelected(CourseModel course, CoursePricingPlansModel plan) {
        makePayment(Integer.parseInt(course.getId()), 1, getString(R.string.buying_plan, course.getCourseName(), plan.getValidity()),
                plan.getPrice(), this, 0, 0, details(course));
        // Each plan choice overwrites the stored id, so only the last plan picked is kept.
        sharedPrefs.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", plan.getId()).apply();
    }

    static PaymentDetailsModel details(CourseModel course) {
        // The price kicker and thumbnail are what the payment sheet shows beside the price.
        return new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail());
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        return new CourseCouponClickListener(this, type, id);
    }
}
