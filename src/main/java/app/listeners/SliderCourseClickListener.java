/*
 * Click listener for the slider course purchase sheet. It sets the activity's bookSelected flag
 * and dismisses the sheet, then either starts a course payment or opens a CourseDetailFragment
 * with the book option selected. The course id comes from the course passed in, while the price,
 * thumbnail and amount come from the activity's own courseModel.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.appx.core.activity.SliderCourseActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PaymentDetailsModel;
import com.appx.core.model.PurchaseType;

import app.testseries.CourseDetailFragment;
import app.utils.AppUtils;

// Handles the purchase options of the slider course bottom sheet
public final class SliderCourseClickListener implements View.OnClickListener {

    public final SliderCourseActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    /**
     * Mode 0 starts a course-only payment, and any other value goes to the book order details.
     */
    public final int mode;


    public final CourseModel course;

    // Constructor
    public SliderCourseClickListener(SliderCourseActivity sliderCourseActivity, com.google.android.material.bottomsheet.BottomSheetDialog courseBottomSheet, CourseModel courseModel, int m) {
        this.activity = sliderCourseActivity;
        this.sheet = courseBottomSheet;
        this.course = courseModel;
        this.mode = m;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                payForCourse(sheet, course, view);
                break;
            default:
                orderWithBook(sheet, course, view);
                break;
        }}

    // Handle click event for option 0
    private void payForCourse(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, final CourseModel course, View v) {
        activity.bookSelected = 0; // Set option to 0
        bottomSheet.dismiss(); // Dismiss the bottom sheet
        // The id is parsed from the passed course and throws NumberFormatException if it is not
        // numeric. The price kicker and thumbnail are read from activity.courseModel, and
        // bookSelected is 0 here.
        activity.makePayment(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), 0, activity.bookSelected, new PaymentDetailsModel(activity.courseModel.getPriceKicker(), activity.courseModel.getCourseThumbnail())); // Start course payment
    }

    // Handle click event for option 1
    private void orderWithBook(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, final CourseModel course, View v) {
        activity.bookSelected = 1; // Set option to 1
        bottomSheet.dismiss(); // Dismiss the bottom sheet
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.parseInt(course.getId()));
        bundle.putInt("itemType", PurchaseType.Course.getKey());
        bundle.putString("courseName", course.getCourseName());
        // The amount is computed by AppUtils.getCourseAmount from the activity's course model, not
        // from the passed course.
        bundle.putString("amount", AppUtils.getCourseAmount(activity.courseModel));
        bundle.putInt("isBookSelected", activity.bookSelected);
        // The "activity" argument names the screen that opened the fragment.
        bundle.putString("activity", "SliderCourseActivity");
        Fragment fragment = new CourseDetailFragment();
        fragment.setArguments(bundle);
        activity.showFragment(fragment); // Navigate to course detail fragment
    }
}
