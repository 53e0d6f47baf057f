/*
 * Follows up a course payment-initiation call. A successful response toasts and then, by mode,
 * either creates an installment order from values saved in the view model's preferences, enrolls
 * the course directly, or hides the course loading. An unsuccessful response does nothing, and a
 * transport failure only toasts and logs.
 */
package app.viewmodel;

import android.widget.Toast;

import app.listeners.ToastHelper;
import app.utils.AppUtils;
import app.view.CourseDetailView;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PaymentResponse;
import com.life.timecourses.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;
import app.logging.Logger;
import com.google.gson.Gson;

public class CoursePaymentCallback implements Callback<PaymentResponse> {

    public final int mode;
    public final CourseDetailView listener;
    public final CourseModel course;
    public final boolean isInstallmentSelected;
    public final int amount;
    public final int duration;
    public final int validity;
    public final BaseViewModel viewModel;

    /**
     * The positional arguments map in order to mode, isInstallmentSelected, listener, course,
     * amount, duration and validity, so callers must keep that order.
     */
    public CoursePaymentCallback(BaseViewModel baseViewModel, int i, boolean z, CourseDetailView courseDetailView, CourseModel courseModel, int i2, int i3, int i4) {
        viewModel = baseViewModel;
        mode = i;
        isInstallmentSelected = z;
        listener = courseDetailView;
        course = courseModel;
        amount = i2;
        duration = i3;
        validity = i4;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful()) {
            ToastHelper.show(viewModel.application, R.string.transaction_initiated, viewModel.application, Toast.LENGTH_LONG);
            if (mode == 0) {
                if (isInstallmentSelected) {
                    // The stored order id is emptied with a synchronous commit before the new
                    // order request is enqueued.
                    viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                    viewModel.prefsEditor.commit();
                    // Either saved JSON string may be absent, and Gson returns null for a null
                    // string. That is why installmentModel is null-checked below and map passes
                    // through AppUtils.isMapEmpty before use, with empty strings sent otherwise.
                    Map map = new Gson().fromJson(viewModel.prefs.getString("COURSE_UPSELL_ITEMS", null), new UpsellItemsType().getType());
                    CourseModel installmentModel = new Gson()
                            .fromJson(viewModel.prefs.getString("COURSE_INSTALLMENT_MODEL", null), CourseModel.class);
                    // course.getId() is parsed to int, so a non-numeric id throws. An absent
                    // coupon becomes an empty string, and the price-plan id defaults to "-1" when
                    // none is saved.
                    viewModel.api.postCreateStudyPassOrderApi(viewModel.loginManager.getUserId(), Integer.parseInt(course.getId()), validity,
                            viewModel.getAppliedCoupon() == null ? "" : viewModel.getAppliedCoupon().getCouponCode(),
                            String.valueOf(amount), String.valueOf(duration),
                            !AppUtils.isMapEmpty(map) ? AppUtils.mapToString(map) : "",
                            !AppUtils.isMapEmpty(map) ? new Gson().toJson(map) : "",
                            installmentModel == null ? "" : AppUtils.listToString(installmentModel.getInstallationModels()),
                            viewModel.prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                            .enqueue(new CourseRazorPayOrderCallback(viewModel, listener));
                } else {
                    viewModel.enrollCourse(listener, course.getId(), amount, duration);
                }
            } else if (mode == 1) {
                listener.hideCourseLoading();
            }
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Toast.makeText(viewModel.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        Logger.log("onFailure : callPaymentApi");

    }
}
