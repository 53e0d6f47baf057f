package app.viewmodel;

import com.appx.core.model.OTPSignInResponse;

import app.view.OtpView;
import sk.ApiCall;
import sk.ApiCallback;
import sk.ApiResponse;
import wk.Logger;

/**
 * Handles the OTP verification reply, offering a resend whenever verification cannot complete.
 */
public class OtpVerifyCallback implements ApiCallback<OTPSignInResponse> {

    public final HomeViewModel viewModel;
    public final OtpView listener;

    public OtpVerifyCallback(HomeViewModel viewModel, OtpView listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiCall<OTPSignInResponse> call, ApiResponse<OTPSignInResponse> response) {
        Logger.log("verifyOTP Code :%s", response.rawResponse.code);
        if (response.isSuccessful() && response.rawResponse.code < 300) {
            // onOtpVerified runs first. A body status of 404 is then also reported through
            // handleError. The body is used without a null check.
            listener.onOtpVerified(response.body);
            if (response.body.getStatus() == 404)
                viewModel.handleError(listener, 404);
        } else {
            // On an HTTP error, resend is offered before the error is reported.
            listener.showOtpResend();
            viewModel.handleError(listener, response.rawResponse.code);
        }
    }

    @Override
    public void onFailure(ApiCall<OTPSignInResponse> call, Throwable t) {
        listener.showOtpResend();
        // Transport failures offer resend and are reported as 500.
        viewModel.handleError(listener, 500);
    }

}
