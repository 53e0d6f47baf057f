/*
 * Handles the OTP verification reply. A reply that passes goes to onOtpVerified. Every other
 * outcome calls showOtpResend and then reports an error code through HomeViewModel's handleError.
 */
package app.viewmodel;

import com.appx.core.model.OTPSignInResponse;

import app.view.OtpView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class OtpVerifyCallback implements Callback<OTPSignInResponse> {

    public final HomeViewModel viewModel;
    public final OtpView listener;

    public OtpVerifyCallback(HomeViewModel viewModel, OtpView listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<OTPSignInResponse> call, Response<OTPSignInResponse> response) {
        Logger.log("verifyOTP Code :%s", response.code());
        if (response.isSuccessful() && response.code() < 300) {
            // A body status of 404 (not verified) offers resend and goes to handleError; any other
            // reaches onOtpVerified. The body is used without a null check.
            if (response.body().getStatus() == 404) {
                listener.showOtpResend();
                viewModel.handleError(listener, 404);
            } else
                listener.onOtpVerified(response.body());
        } else {
            // HTTP errors report their own status code. Transport failures below report 500, also
            // after offering a resend.
            listener.showOtpResend();
            viewModel.handleError(listener, response.code());
        }
    }

    @Override
    public void onFailure(Call<OTPSignInResponse> call, Throwable t) {
        listener.showOtpResend();
        viewModel.handleError(listener, 500);
    }

}
