/*
 * Completes the OTP step of password recovery. On a reply whose body status is 200, it closes any
 * progress dialog, opens ChangePasswordActivity with the user's email and OTP, and finishes the
 * ForgotPasswordActivity behind the view. A 401 goes to the view model's handleError; other
 * failures show the server's message or a fallback. The view is cast to ForgotPasswordActivity on
 * every path except the 401 one.
 */
package app.viewmodel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.appx.core.activity.ChangePasswordActivity;
import com.appx.core.activity.ForgotPasswordActivity;
import com.appx.core.model.OTPSignInResponse;

import app.view.DashboardView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpSignInCallback implements Callback<OTPSignInResponse> {
    public final DashboardView view;
    public final HomeViewModel viewModel;
    public OtpSignInCallback(HomeViewModel viewModel, DashboardView view) {
        this.viewModel = viewModel;
        this.view = view;
    }
    @Override
    public void onResponse(@NonNull Call<OTPSignInResponse> call, @NonNull Response<OTPSignInResponse> response) {
        // Success needs both an HTTP 2xx code and a status of 200 inside the body.
        if (response.isSuccessful()  && response.body().getStatus() == 200) {
            // The dialog is only touched while the activity is not finishing, so a screen that is
            // already closing is left alone.
            if (!((ForgotPasswordActivity)view).isFinishing()) {
                ProgressDialog progressDialog = ((ForgotPasswordActivity)view).progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    ((ForgotPasswordActivity)view).progressDialog.dismiss();
                }
            }
            // Email and OTP come from fields the activity set earlier, and the next screen
            // receives them as the userEmail and otp extras.
            Intent changePasswordIntent = new Intent(((ForgotPasswordActivity)view).getBaseContext(), ChangePasswordActivity.class);
            changePasswordIntent.putExtra("userEmail", ((ForgotPasswordActivity)view).email);
            changePasswordIntent.putExtra("otp", ((ForgotPasswordActivity)view).otp);
            ((ForgotPasswordActivity)view).startActivity(changePasswordIntent);
            ((ForgotPasswordActivity)view).finish();
            ((ForgotPasswordActivity)view).binding.formView.setVisibility(View.VISIBLE);
            ((ForgotPasswordActivity)view).binding.messageLayout.setVisibility(View.GONE);
        }
        else {
            // Only HTTP 401 is routed to handleError. A 2xx reply with a non-200 body status, and
            // any other HTTP code, show a message instead.
            if(response.raw().code()==401)
                viewModel.handleError(view,401);
            else
                ((ForgotPasswordActivity)view).showErrorMessage(response.body() != null ? response.body().getMessage() : "Server Error");
        }
    }

    @Override
    public void onFailure(@NonNull Call<OTPSignInResponse> call, @NonNull Throwable t) {
        ((ForgotPasswordActivity)view).showErrorMessage("Server Error");
        // A transport failure does both: it shows the fallback message and reports 500 to
        // handleError.
        viewModel.handleError(view,500);
    }

}
