/*
 * Loads the course named by the "id" extra through BuyingActivity and, once showCourseDetail has
 * run, adds its buy and add-on buttons. Buy opens a bottom sheet whose course and book options
 * both use SliderCourseClickListener, which calls back into makePayment. The add-ons button opens
 * the upsell dialog, whose SharedClickListener leads to purchaseSliderCourse. Both payment paths
 * read courseModel, so they rely on the course having been loaded first.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PaymentDetailsModel;
import com.appx.core.model.PurchaseType;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.life.timecourses.R;

import app.listeners.CourseCouponClickListener;
import app.listeners.SliderCourseClickListener;
import app.utils.AppUtils;

/**
 * A course page (extra "id"): buy it (the sheet: course alone or with the book), add its add-ons
 * (the upsell dialog) or pay it in installments.
 */
public class SliderCourseActivity extends BuyingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCourse(getIntent().getStringExtra("id"));
    }

    @Override
    public void showCourseDetail(CourseModel course) {
        // The base page is drawn first, and the buttons below are added to it.
        super.showCourseDetail(course);
        button(R.id.buying_buy, null, v -> {
            BottomSheetDialog sheet = new BottomSheetDialog(this);
            sheet.setContentView(R.layout.sheet_course_options);
            sheet.findViewById(R.id.option_course).setOnClickListener(new SliderCourseClickListener(this, sheet, course, 0));
            // The third argument is true only for the book option, and only when the course has a
            // book. Both material options get false and no listener.
            ExampurStyleCourseActivity.option(sheet, R.id.option_book, course.getBook() != null, new SliderCourseClickListener(this, sheet, course, 1));
            ExampurStyleCourseActivity.option(sheet, R.id.option_without_material, false, null);
            ExampurStyleCourseActivity.option(sheet, R.id.option_with_material, false, null);
            sheet.show();
        });
        // The add-ons button is added only when the course has a book or study material to offer.
        if (course.getBook() != null || course.getStudyMaterial() != null)
            button(R.id.buying_buy_book, getString(R.string.buying_add_ons), v -> showUpsellDialog(course));
    }

    /** SliderCourseClickListener: the course at its price (the book chosen or not), on the payment sheet. */
    public void makePayment(int id, int type, int studyMaterial, int book, PaymentDetailsModel details) {
        // The full course price is paid first, and then the installment option is offered on the
        // payment sheet just set up.
        makePayment(id, type, courseModel.getCourseName(), courseModel.getPrice(), this, studyMaterial, book, details);
        showInstallmentOption();
    }

    /** The hub's upsell case 10: the course with the ticked add-ons. */
    public void purchaseSliderCourse(int id, int type, int studyMaterial, int book, PaymentDetailsModel details) {
        // AppUtils.getUpsellPrice works out the price from the course and the ticked upsellItems.
        purchaseCourse(id, type, courseModel.getCourseName(), AppUtils.getUpsellPrice(courseModel, upsellItems), this, studyMaterial, book, details);
    }

    /**
     * The sheet's installment option, for a course sold in installments: the hub's coupon listener
     * (CourseCouponClickListener, mode 9) pays the first installment.
     */
    void showInstallmentOption() {
        String installment = courseModel.getInstallmentAmount();
        // This is built before the check and reads payId now, so a later tap reuses that id.
        View.OnClickListener hub = new CourseCouponClickListener(this, PurchaseType.Course.getKey(), payId);
        // A blank or "0" installment amount means the course is not sold in installments, so the
        // layout is left as it was.
        if (AppUtils.isBlank(installment) || "0".equals(installment)) return;
        paymentDialogBinding.installmentLayout.setVisibility(View.VISIBLE);
        paymentDialogBinding.installmentLayout.setOnClickListener(v -> {
            // The installment becomes the amount to pay, and the course is saved as JSON under
            // COURSE_INSTALLMENT_MODEL with a synchronous commit. Both happen before the coupon
            // listener runs.
            payAmount = installment;
            sharedPrefs.edit().putString("COURSE_INSTALLMENT_MODEL", new Gson().toJson(courseModel)).commit();
            hub.onClick(v);
        });
    }

    @Override
    public View.OnClickListener upsellListener(CourseModel course) {
        // Each course's upsell dialog gets its own listener bound to that course.
        return new SharedClickListener(this, course);
    }
}
