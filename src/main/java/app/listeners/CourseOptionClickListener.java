/*
 * Click handler for the options in a course bottom sheet. Each type first dismisses the sheet,
 * then either starts a payment or opens the course detail screen. Before using a selection value,
 * the handler writes it into MainActivity's shared isBookSelected or studyMaterialSelected field,
 * so the value passed on matches what the activity now holds. Types 0 and 2 pay the plain course
 * price, type 1 navigates instead of paying, and any other type pays the course price plus the
 * study material's discount price.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.testseries.CourseDetailFragment;
import com.appx.core.activity.MainActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PaymentDetailsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.utils.AppUtils;

import java.util.Objects;

public final class CourseOptionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0, 1 and 2 have their own cases, and every other value takes
     * the default.
     */
    public final int type;
    public final MainActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final CourseModel course;

    public CourseOptionClickListener(MainActivity mainActivity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, CourseModel courseModel, int type) {
        this.type = type;
        this.activity = mainActivity;
        this.dialog = dialog;
        this.course = courseModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = this.activity;
                BottomSheetDialog courseBottomSheet = this.dialog;
                CourseModel courseModel = this.course;
                // Set before startPayment reads the field back as an argument, so the activity's
                // state and the payment call agree.
                mainActivity.isBookSelected = 0;
                courseBottomSheet.dismiss();
                // Integer.parseInt throws NumberFormatException if the course id is not a plain
                // integer string. The price is passed on as the model's string, unparsed.
                mainActivity.startPayment(Integer.parseInt(courseModel.getId()), 1, courseModel.getCourseName(), courseModel.getPrice(), mainActivity, 0, mainActivity.isBookSelected, new PaymentDetailsModel(courseModel.getPriceKicker(), courseModel.getCourseThumbnail()));
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                BottomSheetDialog courseBottomSheet2 = this.dialog;
                CourseModel courseModel2 = this.course;
                mainActivity2.isBookSelected = 1;
                courseBottomSheet2.dismiss();
                // Arguments for CourseDetailFragment. The amount comes from
                // AppUtils.getCourseAmount rather than the raw price, and activity is the fixed
                // string MainActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(courseModel2.getId()));
                bundle.putInt("itemType", 1);
                bundle.putInt("isBookSelected", mainActivity2.isBookSelected);
                bundle.putString("courseName", courseModel2.getCourseName());
                bundle.putString("amount", AppUtils.getCourseAmount(courseModel2));
                bundle.putString("activity", "MainActivity");
                Fragment courseDetailFragment = new CourseDetailFragment();
                courseDetailFragment.setArguments(bundle);
                mainActivity2.showFragment(courseDetailFragment);
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                BottomSheetDialog courseBottomSheet3 = this.dialog;
                CourseModel courseModel3 = this.course;
                int flag = MainActivity.staticFlag;
                Objects.requireNonNull(mainActivity3);
                courseBottomSheet3.dismiss();
                // Unlike case 0, this case and the default pass the selection as the sixth
                // startPayment argument and 0 as the seventh, the reverse order.
                mainActivity3.studyMaterialSelected = 0;
                mainActivity3.startPayment(Integer.parseInt(courseModel3.getId()), 1, courseModel3.getCourseName(), courseModel3.getPrice(), mainActivity3, mainActivity3.studyMaterialSelected, 0, new PaymentDetailsModel(courseModel3.getPriceKicker(), courseModel3.getCourseThumbnail()));
                return;
            default:
                MainActivity mainActivity4 = this.activity;
                BottomSheetDialog courseBottomSheet4 = this.dialog;
                CourseModel courseModel4 = this.course;
                int flag2 = MainActivity.staticFlag;
                Objects.requireNonNull(mainActivity4);
                courseBottomSheet4.dismiss();
                mainActivity4.studyMaterialSelected = 1;
                int parseInt = Integer.parseInt(courseModel4.getId());
                String courseName = courseModel4.getCourseName();
                // Price and discount price are both parsed as integers and summed. For example,
                // "499" plus "100" is passed as "599". A non-integer string in either throws
                // NumberFormatException.
                int parseInt2 = Integer.parseInt(courseModel4.getPrice());
                mainActivity4.startPayment(parseInt, 1, courseName, String.valueOf(parseInt2 + Integer.parseInt(courseModel4.getStudyMaterial().getDiscountPrice())), mainActivity4, mainActivity4.studyMaterialSelected, 0, new PaymentDetailsModel(courseModel4.getPriceKicker(), courseModel4.getCourseThumbnail()));
                return;
        }
    }
}
