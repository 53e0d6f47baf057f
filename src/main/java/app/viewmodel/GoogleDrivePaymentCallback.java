/*
 * Starts the actual payment after the payment-initiation request succeeds. It shows a toast, then
 * branches on paymentType. Type 0 asks the server for a Razorpay order for the course and passes
 * the reply to GoogleDriveRazorPayOrderCallback. Type 1 starts the CourseFragment's paymentHelper
 * directly. Any other type, or an unsuccessful response, does nothing after the toast or at all. A
 * transport failure shows a toast and logs it.
 */
package app.viewmodel;

import android.widget.Toast;

import com.appx.core.model.GoogleDriveCourseModel;
import com.appx.core.model.PaymentResponse;
import com.life.timecourses.R;

import app.listeners.ToastHelper;
import app.testseries.CourseFragment;
import app.view.CourseView;
import app.view.PaymentResultView;
import app.utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class GoogleDrivePaymentCallback implements Callback<PaymentResponse> {

    public final BaseViewModel viewModel;
    public final CourseView listener;
    public final String priceText;
    public final int quantity;
    public final int paymentType, planId;
    public final GoogleDriveCourseModel course;


    public GoogleDrivePaymentCallback(BaseViewModel viewModel, int paymentType, CourseView listener, String priceText, GoogleDriveCourseModel course, int quantity, int planId) {
        this.viewModel = viewModel;
        this.paymentType = paymentType;
        this.listener = listener;
        this.priceText = priceText;
        this.course = course;
        this.quantity = quantity;
        this.planId = planId;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful()) {

            ToastHelper.show(viewModel.application, R.string.transaction_initiated, viewModel.application, Toast.LENGTH_LONG);

            // Worked example: applyPercentOff returns the price as text, so "499.5" becomes
            // 49950.0 and then 49950 after the int cast. The cast drops any fraction that remains
            // after scaling.
            if (paymentType == 0) {
                // price multiplied by 100 for the order amount
                int orderAmount = (int) (Double.parseDouble(viewModel.applyPercentOff(priceText)) * 100.0);
                // The course id must be numeric text. Otherwise parseInt throws
                // NumberFormatException out of onResponse.
                int courseId = Integer.parseInt(course.getId());
                Logger.log("createRazorPayOrder Amount : %s", orderAmount);
                // The stored order id is blanked before the new order is requested, so no earlier
                // id stays under RAZORPAY_ORDER_ID during creation.
                viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                // The coupon code is empty when no discount is stored, and the selected price plan
                // falls back to "-1" when none was saved.
                viewModel.apiService.createRazorpayOrderCall(viewModel.loginManager.getUserId(), courseId, 6,
                        viewModel.getDiscountModel() != null ? viewModel.getDiscountModel().getCouponCode() : "",
                        AppUtils.getPreferenceValue(viewModel.prefs), String.valueOf(quantity), String.valueOf(planId),
                        "", "", "", viewModel.prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                        .enqueue(new GoogleDriveRazorPayOrderCallback(viewModel, listener));

            } else if (paymentType == 1) {
                // Type 1 needs listener to be a CourseFragment whose activity implements
                // PaymentResultView, or the casts throw. It charges selectedCourse's price and
                // ignores priceText and course.
                CourseFragment fragment = (CourseFragment) listener;
                fragment.paymentHelper.initiatePayment(fragment.getActivity(), (PaymentResultView) fragment.getActivity(),
                        fragment.paymentHelper.formatAmount(fragment.selectedCourse.getPrice()),
                        Integer.parseInt(fragment.selectedCourse.getId()), 6, 0, 0, 0);

            }
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Toast.makeText(viewModel.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        Logger.log("onFailure : callPaymentApi");
    }

}
