/*
 * Turns a tap on one purchase option of a course bottom sheet into a payment or a book order. Each
 * option button gets its own instance and mode, and onClick picks one of four private methods.
 * Each method closes the sheet, records the book or study-material choice on the activity, and
 * then calls makePayment or shows CourseDetailFragment. The flags live on the shared activity, so
 * the last option tapped wins.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.appx.core.activity.ExampurStyleCourseActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PaymentDetailsModel;

import app.testseries.CourseDetailFragment;
import app.utils.AppUtils;

/**
 * Serves the four purchase options of one course bottom sheet. The mode set at construction picks
 * which option runs.
 */
public final class ExampurCourseOptionClickListener implements View.OnClickListener {

    /**
     * The activity receives the payment call and also holds the selection flags written here.
     */
    public final ExampurStyleCourseActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    /**
     * The model is read only when a button is tapped, so any values set on it after construction
     * are the ones used.
     */
    public final CourseModel course;
    public final int mode;



    public ExampurCourseOptionClickListener(ExampurStyleCourseActivity exampurStyleCourseActivity, com.google.android.material.bottomsheet.BottomSheetDialog courseBottomSheet, CourseModel courseModel, int mode) {
        this.mode = mode;
        this.activity=exampurStyleCourseActivity;
        this.sheet=courseBottomSheet;
        this.course=courseModel;


    }

    @Override
    public void onClick(View view) {
        // Mode 0 pays without the book and 1 opens the book order form. Mode 2 pays without study
        // material, and any other value pays with it.
        switch (this.mode) {
            case 0:
                payWithoutBook(sheet, course, view);
                return;
            case 1:
                orderWithBook(sheet, course, view);
                return;
            case 2:
                payWithoutStudyMaterial(sheet, course, view);
                return;
            default:
                payWithStudyMaterial(sheet, course, view);
                return;
        }
    }


    private void payWithoutStudyMaterial(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, final CourseModel course, View v) {
        // The sheet is dismissed first, so it closes even if a later step throws, such as
        // Integer.parseInt on a course id that is not a plain integer.
        bottomSheet.dismiss();
        // The flag is stored on the activity and also passed as the selection argument. The book
        // amount argument stays 0.
        activity.studyMaterialSelected = 0;
        activity.makePayment(Integer.parseInt(course.getId()), 1, course.getCourseName(), course.getPrice(), activity, activity.studyMaterialSelected, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
    }


    // Charges the course price plus the study material's discounted price
    private void payWithStudyMaterial(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, final CourseModel course, View v) {
        bottomSheet.dismiss();
        // The flag is set before the sum is built, so it is stored even when a price later fails
        // to parse.
        activity.studyMaterialSelected = 1;
        int      id = Integer.parseInt(course.getId());
        String    courseName= course.getCourseName();
        // Both prices go through Integer.parseInt, so a blank, decimal or non-numeric price throws
        // NumberFormatException.
        int  k = Integer.parseInt(course.getPrice());
        int  kk = Integer.parseInt(course.getStudyMaterial().getDiscountPrice());
        // The two ints are added before the empty string is appended. A price of 499 and a
        // discount price of 200 give "699", not "200499".
        String  bookOnly = kk + k + "";
        String    amount = bookOnly;
        int      isBookSelected = activity.studyMaterialSelected;
        // No separate book amount is sent, because the study material price is already included in
        // amount.
        int      bookAmount = 0;

        activity.makePayment(id, 1, courseName, amount, activity, isBookSelected, bookAmount, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
    }










    /**
     * Works like payWithoutStudyMaterial but records the choice in bookSelected. Both selection
     * arguments to makePayment end up 0, and the amount is the course price string passed through
     * unparsed.
     */
    private void payWithoutBook(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, final CourseModel course, View v) {
        activity.bookSelected = 0;
        bottomSheet.dismiss();
        activity.makePayment(Integer.parseInt(course.getId()), 1, course.getCourseName(), course.getPrice(), activity, 0, activity.bookSelected, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
    }

    /**
     * This option takes no payment here. It only hands the course details to CourseDetailFragment.
     * Bundle values are looked up by key string, so these keys must match where the arguments are
     * read.
     */
    private void orderWithBook(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, final CourseModel course, View v) {
        activity.bookSelected = 1;
        bottomSheet.dismiss();
        Bundle bundle = new Bundle();
        // parseInt throws NumberFormatException for a non-numeric id before the fragment is built,
        // and by then the sheet is already dismissed.
        bundle.putInt("id", Integer.parseInt(course.getId()));
        bundle.putInt("itemType", 1);
        bundle.putInt("isBookSelected", activity.bookSelected);
        bundle.putString("courseName", course.getCourseName());
        bundle.putString("amount", AppUtils.getCourseAmount(course));
        // Records which screen opened the fragment, as a plain class-name string.
        bundle.putString("activity", "ExampurStyleCourseActivity");

        Fragment fragment = new CourseDetailFragment();
        fragment.setArguments(bundle);
        activity.showFragment(fragment);
    }



}
