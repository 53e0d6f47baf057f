/*
 * Shows the course named by the "id" extra and sells it through an upsell dialog. Each time the
 * course detail arrives, the buy button is rebound to open the dialog for that course. The
 * dialog's listener is a SharedClickListener on this activity, and its purchase case calls
 * purchaseWithUpsells with the total in paise.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PaymentDetailsModel;
import com.life.timecourses.R;

/** A course page (extra "id") that sells through its upsell dialog: the course with the ticked add-ons. */
public class FitAppSliderCourseActivity extends BuyingActivity {
    public CourseModel selectedCourse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCourse(getIntent().getStringExtra("id"));
    }

    @Override
    public void showCourseDetail(CourseModel course) {
        super.showCourseDetail(course);
        selectedCourse = course;
        button(R.id.buying_buy, null, v -> showUpsellDialog(course));
    }

    /** The hub's upsell case 6: the amount is the course and its add-ons in paise. */
    public void purchaseWithUpsells(int id, int type, String name, Integer amount, int studyMaterial, int book, PaymentDetailsModel details) {
        // Integer division turns paise into whole rupees and drops the remainder: 149950 becomes
        // "1499".
        purchaseCourse(id, type, name, String.valueOf(amount / 100), this, studyMaterial, book, details);
    }

    @Override
    public View.OnClickListener upsellListener(CourseModel course) {
        return new SharedClickListener(this, course);
    }
}
