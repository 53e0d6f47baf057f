/*
 * Handles the apply-coupon button shared by fourteen course and payment screens. Each constructor
 * stores the screen with a mode number from 0 to 13 that matches the screen's type, plus the
 * original and final price. On a click, the switch uses that mode to cast the stored screen back
 * to its real type and read its coupon field. An empty coupon shows a short toast. Otherwise the
 * code and both prices go to the screen's paymentViewModel.applyDiscount. Mode 9 instead closes
 * the payment dialog and starts an installment purchase.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.CourseInstallmentActivity;
import com.appx.core.activity.ExampurStyleCourseActivity;
import com.appx.core.activity.GoogleDriveCourseActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.MyPurchaseActivity;
import com.appx.core.activity.OfflineCenterCoursesActivity;
import com.appx.core.activity.PDFDynamicCategoryActivity;
import com.appx.core.activity.PDFNotesDynamicActivity;
import com.appx.core.activity.SliderCourseActivity;
import com.appx.core.activity.StoreActivity;
import com.appx.core.activity.StudyMaterialActivity;
import com.appx.core.activity.TeacherDetailsActivity;
import com.appx.core.activity.UpTeacherDetailsActivity;
import com.appx.core.model.DiscountRequestModel;
import com.life.timecourses.R;

/**
 * Keeps the screen as a plain Object, so the mode number is the only record of its real type.
 */
public final class CourseCouponClickListener implements View.OnClickListener {
  
  /**
   * Chosen by which constructor ran and never changed afterwards. onClick casts the screen
   * according to this value, so a mode and its screen type must always stay paired.
   */
  public final int mode;
  /**
   * The host screen, held until the listener is dropped. It is read at click time, so the coupon
   * text is whatever the user has typed by then, not what was there when the listener was built.
   */
  public final Object activity;
  /**
   * Turned into a decimal string for the discount request, for example 499 becomes "499". Mode 9
   * passes it on as an int.
   */
  public final int originalPrice;
  /**
   * Sent next to the original price in the same way. Neither price is checked here against the
   * other or against zero.
   */
  public final int finalPrice;
  
  /**
   * The fourteen constructors differ only in parameter type and the mode they store. The compiler
   * picks one from the argument's static type, so passing a StoreActivity gives mode 10 and a
   * CourseActivity gives mode 0.
   */
  public CourseCouponClickListener(
      CourseActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 0;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      CourseInstallmentActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 1;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      ExampurStyleCourseActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 2;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      GoogleDriveCourseActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 3;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      MainActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 4;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      MyPurchaseActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 5;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      OfflineCenterCoursesActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 6;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      PDFDynamicCategoryActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 7;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      PDFNotesDynamicActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 8;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      SliderCourseActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 9;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      StoreActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 10;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      StudyMaterialActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 11;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      TeacherDetailsActivity activity, int originalPrice, int finalPrice
  ) {
    this.mode = 12;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  public CourseCouponClickListener(
      UpTeacherDetailsActivity activity, int originalPrice, int finalPrice
  ) {
    // Mode 13 has no case label of its own, so onClick handles it in the default branch.
    this.mode = 13;
    this.activity = activity;
    this.originalPrice = originalPrice;
    this.finalPrice = finalPrice;
  }
  
  @Override
  public void onClick(View v) {
    // Branch order does not matter, because each case ends in break and Java matches labels by
    // value. Case 12 is still reached even though it is written after default.
    switch (mode){
      
      case 0:
        // The cast holds because only the CourseActivity constructor sets mode 0.
        CourseActivity courseActivity = (CourseActivity) activity;

        // The coupon field sits in the payment dialog binding and is cast to EditText. Only a
        // zero-length string counts as empty, so a code made only of spaces passes this check and
        // is sent.
        if (((EditText) courseActivity.paymentDialogBinding.couponEditText).getText().toString().isEmpty()) {
          // The toast uses the screen's activity field as its context, not the screen itself. This
          // varies from case to case.
          Toast.makeText(
              courseActivity.activity,
              courseActivity.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          // The request holds the typed code, an empty string in the second slot, and both prices
          // as strings. Whatever happens with the result is up to paymentViewModel, because this
          // method returns right after the call.
          courseActivity.paymentViewModel.applyDiscount(
              courseActivity.activity,
              new DiscountRequestModel(
                ((EditText) courseActivity.paymentDialogBinding.couponEditText).getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      case 2:
        // Same flow as mode 0: the coupon comes from the dialog binding and the context from the
        // activity field.
        ExampurStyleCourseActivity exampurStyleCourseActivity = (ExampurStyleCourseActivity) activity;
        
        if (((EditText) exampurStyleCourseActivity.paymentDialogBinding.couponEditText).getText().toString().isEmpty()) {
          Toast.makeText(
              exampurStyleCourseActivity.activity,
              exampurStyleCourseActivity.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          exampurStyleCourseActivity.paymentViewModel.applyDiscount(
              exampurStyleCourseActivity.activity,
              new DiscountRequestModel(
                ((EditText) exampurStyleCourseActivity.paymentDialogBinding.couponEditText).getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      case 6:
        OfflineCenterCoursesActivity courseActivity1 = (OfflineCenterCoursesActivity) activity;
        
        // This screen keeps the coupon EditText as its own field, so no cast is needed.
        if (courseActivity1.couponEditText.getText().toString().isEmpty()) {
          // Here the screen itself is the toast context and the applyDiscount context.
          Toast.makeText(
              courseActivity1,
              courseActivity1.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity1.paymentViewModel.applyDiscount(
              courseActivity1,
              new DiscountRequestModel(
                courseActivity1.couponEditText.getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      case 10:
        // The coupon field is on the screen directly, while the context comes from its activity
        // field.
        StoreActivity courseActivity2 = (StoreActivity) activity;
        
        if (courseActivity2.couponEditText.getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity2.activity,
              courseActivity2.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity2.paymentViewModel.applyDiscount(
              courseActivity2.activity,
              new DiscountRequestModel(
                courseActivity2.couponEditText.getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      case 7:
        // The field is on the screen, and the screen itself is used as the context.
        PDFDynamicCategoryActivity courseActivity3 = (PDFDynamicCategoryActivity) activity;
        
        if (courseActivity3.couponEditText.getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity3,
              courseActivity3.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity3.paymentViewModel.applyDiscount(
              courseActivity3,
              new DiscountRequestModel(
                courseActivity3.couponEditText.getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      case 1:
        // The coupon is read through the dialog binding, and the screen itself is the context.
        CourseInstallmentActivity courseActivity4 = (CourseInstallmentActivity) activity;
        
        if (((EditText) courseActivity4.paymentDialogBinding.couponEditText).getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity4,
              courseActivity4.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity4.paymentViewModel.applyDiscount(
              courseActivity4,
              new DiscountRequestModel(
                ((EditText) courseActivity4.paymentDialogBinding.couponEditText).getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      case 3:
        // Same shape as mode 10: a direct coupon field, with the context taken from the activity
        // field.
        GoogleDriveCourseActivity courseActivity5 = (GoogleDriveCourseActivity) activity;
        
        if (courseActivity5.couponEditText.getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity5.activity,
              courseActivity5.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity5.paymentViewModel.applyDiscount(
              courseActivity5.activity,
              new DiscountRequestModel(
                courseActivity5.couponEditText.getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      case 5:
        // The coupon is read through the dialog binding, with the screen as the context.
        MyPurchaseActivity courseActivity6 = (MyPurchaseActivity) activity;
        
        if (((EditText) courseActivity6.paymentDialogBinding.couponEditText).getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity6,
              courseActivity6.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity6.paymentViewModel.applyDiscount(
              courseActivity6,
              new DiscountRequestModel(
                ((EditText) courseActivity6.paymentDialogBinding.couponEditText).getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
      
      case 4:
        // Like mode 1: the coupon comes from the binding and the screen is the context.
        MainActivity courseActivity7 = (MainActivity) activity;
        
        if (((EditText) courseActivity7.paymentDialogBinding.couponEditText).getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity7,
              courseActivity7.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity7.paymentViewModel.applyDiscount(
              courseActivity7,
              new DiscountRequestModel(
                ((EditText) courseActivity7.paymentDialogBinding.couponEditText).getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
      
      case 8:
        // Like mode 7: a direct coupon field and the screen as the context.
        PDFNotesDynamicActivity courseActivity8 = (PDFNotesDynamicActivity) activity;
        
        if (courseActivity8.couponEditText.getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity8,
              courseActivity8.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity8.paymentViewModel.applyDiscount(
              courseActivity8,
              new DiscountRequestModel(
                courseActivity8.couponEditText.getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
      
      case 9:
        SliderCourseActivity courseActivity9 = (SliderCourseActivity) activity;
        
        // The dialog is closed before the purchase starts. This branch has no empty check, so a
        // blank coupon is passed on as it is.
        courseActivity9.paymentDialog.dismiss();
        // Long.parseLong needs an installment amount made only of digits with an optional sign.
        // Text such as "1,000", a decimal or null throws NumberFormatException and stops the
        // click.
        courseActivity9.courseViewModel.purchaseInstallment(
          courseActivity9,
          Long.parseLong(courseActivity9.courseModel.getInstallmentAmount()),
          originalPrice,
          finalPrice,
          ((EditText) courseActivity9.paymentDialogBinding.couponEditText).getText().toString()
        );
        break;
      
      case 11:
        // The coupon is read through the binding, with the context from the activity field.
        StudyMaterialActivity courseActivity10 = (StudyMaterialActivity) activity;
        
        if (((EditText) courseActivity10.paymentDialogBinding.couponEditText).getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity10.activity,
              courseActivity10.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity10.paymentViewModel.applyDiscount(
              courseActivity10.activity,
              new DiscountRequestModel(
                ((EditText) courseActivity10.paymentDialogBinding.couponEditText).getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      default:
        // Reached only for mode 13 from the constructors above. Any other unlisted value would
        // fail this cast with ClassCastException.
        UpTeacherDetailsActivity courseActivity11 = (UpTeacherDetailsActivity) activity;
        
        if (courseActivity11.couponEditText.getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity11.activity,
              courseActivity11.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity11.paymentViewModel.applyDiscount(
              courseActivity11.activity,
              new DiscountRequestModel(
                courseActivity11.couponEditText.getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
      case 12:
        // A direct coupon field, with the context taken from the activity field.
        TeacherDetailsActivity courseActivity12 = (TeacherDetailsActivity) activity;
        
        if (courseActivity12.couponEditText.getText().toString().isEmpty()) {
          Toast.makeText(
              courseActivity12.activity,
              courseActivity12.getResources().getString(R.string.coupon_alert),
              Toast.LENGTH_SHORT
          ).show();
        } else {
          courseActivity12.paymentViewModel.applyDiscount(
              courseActivity12.activity,
              new DiscountRequestModel(
                courseActivity12.couponEditText.getText().toString(),
                "",
                String.valueOf(originalPrice),
                String.valueOf(finalPrice)
              )
          );
        }
        break;
        
    }
  }

}
