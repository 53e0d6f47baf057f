/*
 * Click listener for an offline-center course bottom sheet. Both modes dismiss the sheet and
 * record the book choice on the activity's bookSelected field. Mode 0 starts a course-only payment
 * directly. Any other mode builds a CourseDetailFragment whose arguments include the course and
 * book prices, then adds it to the activity's fragment container under the "BOOK_ORDER_DETAIL"
 * tag.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.appx.core.activity.OfflineCenterCoursesActivity;
import com.appx.core.model.OfflineCenterCourseModel;
import com.life.timecourses.R;

import app.testseries.CourseDetailFragment;

public final class OfflineCourseClickListener implements View.OnClickListener {
    public final OfflineCenterCoursesActivity activity;

    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public final OfflineCenterCourseModel course;
    /**
     * Mode 0 pays for the course alone, and any other value orders it together with the book.
     */
    public final int mode;


    public OfflineCourseClickListener(OfflineCenterCoursesActivity offlineCenterCoursesActivity, com.google.android.material.bottomsheet.BottomSheetDialog courseBottomSheet, OfflineCenterCourseModel courseModel, int m) {
        this.mode = m;
        this.activity=offlineCenterCoursesActivity;
        this.sheet=courseBottomSheet;
        this.course=courseModel;


    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                payForCourse(sheet, course, view);
                return;
            default:
                orderWithBook(sheet, course, view);
                return;
        }
    }

    private void payForCourse(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, OfflineCenterCourseModel course, View v) {
        bottomSheet.dismiss();
        // This value is set before makePayment so the call receives 0 (no book).
        activity.bookSelected = 0;
        // The course id string is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException. Item type 1 and 0 are passed as given.
        activity.makePayment(Integer.parseInt(course.getId()), 1, course.getCourseName(), course, activity, 0, activity.bookSelected);
    }

    private void orderWithBook(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, OfflineCenterCourseModel course, View v) {
        bottomSheet.dismiss();
        // The flag is stored on the activity and also copied into the bundle as "isBookSelected".
        activity.bookSelected = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.parseInt(course.getId()));
        bundle.putInt("itemType", 1);
        bundle.putString("courseName", course.getCourseName());
        bundle.putString("amount", course.getPrice());
        // The book's discounted price is sent as the book amount, separate from the course price.
        bundle.putString("bookAmount", course.getBook().getDiscountPrice());
        bundle.putInt("isBookSelected", activity.bookSelected);
        bundle.putString("activity", "OfflineCenterCoursesActivity");
        Fragment fragment = new CourseDetailFragment();
        fragment.setArguments(bundle);
        // The container is made visible before the transaction adds the fragment into
        // offlineCenterFragmentLayout.
        activity.showFragmentContainer();
        androidx.fragment.app.FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        activity.fragmentTransaction = transaction;
        transaction.add(R.id.offlineCenterFragmentLayout, fragment, "BOOK_ORDER_DETAIL");
        // Adding the transaction to the back stack means Back removes the fragment instead of
        // leaving the activity.
        activity.fragmentTransaction.addToBackStack("BOOK_ORDER_DETAIL");
        activity.fragmentTransaction.commit();
    }

}
