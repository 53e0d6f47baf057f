/*
 * Handles the reply to a Razorpay order request for a Google Drive course. A successful reply with
 * a body saves the order id under RAZORPAY_ORDER_ID and then asks the CourseView to open the Drive
 * checkout. Any other reply shows a server-error toast. A transport failure is logged and passed
 * to BaseViewModel.handleFailure.
 */
package app.viewmodel;

import com.appx.core.model.RazorPayOrderModel;
import com.life.timecourses.R;

import app.listeners.ToastHelper;
import app.logging.Logger;
import app.view.CourseView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The Google Drive course order (GoogleDrivePaymentCallback): its id is stored, then the view opens the checkout. */
public final class GoogleDriveRazorPayOrderCallback implements Callback<RazorPayOrderModel> {
    public final BaseViewModel viewModel;
    public final CourseView listener;

    public GoogleDriveRazorPayOrderCallback(BaseViewModel viewModel, CourseView listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            // commit() writes synchronously, so the new order id is already in the preferences
            // when openDriveCheckout runs.
            viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId()).commit();
            listener.openDriveCheckout();
        } else {
            ToastHelper.show(viewModel.application, R.string.server_error, viewModel.application, 0);
        }
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        Logger.log("createRazorPayOrder onFailure %s", t.getMessage());
        BaseViewModel.handleFailure(t, viewModel.application, 1);
    }
}
