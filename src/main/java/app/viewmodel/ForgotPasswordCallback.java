/*
 * Turns the forgot-password reply into changes on ForgotPasswordActivity. On success it dismisses
 * the progress dialog and swaps the form for the server's message. Otherwise it shows an error
 * through showUpdateMessage, or, for 401, through the view model's handleError. view is cast to
 * the activity at each use.
 */
package app.viewmodel;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.appx.core.activity.ForgotPasswordActivity;
import com.appx.core.model.UpdateNameResponse;

import app.utils.AppUtils;
import app.view.DashboardView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the server's reply on ForgotPasswordActivity, so view must be that activity.
 */
public class ForgotPasswordCallback implements Callback<UpdateNameResponse> {
    public final DashboardView view;
    public final HomeViewModel viewModel;
    public ForgotPasswordCallback(HomeViewModel viewModel, DashboardView view) {
        this.viewModel = viewModel;
        this.view = view;
    }
    @Override
    public void onResponse(@NonNull Call<UpdateNameResponse> call, @NonNull Response<UpdateNameResponse> response) {
        // Success needs an HTTP 2xx and a body status of 200. The form is then hidden and the
        // server message shown in its place.
        if (response.isSuccessful() && response.body().getStatus() == 200) {
            String message = response.body().getMessage();
            ForgotPasswordActivity activity = (ForgotPasswordActivity) view;
            // The dialog is dismissed only while the activity is not finishing and the dialog is
            // showing; the message and layout changes below run either way.
            if (!activity.isFinishing()) {
                ProgressDialog progressDialog = activity.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
            activity.binding.messageText.setText(message);
            ((LinearLayout) activity.binding.messageLayout).setVisibility(View.VISIBLE);
            activity.binding.formView.setVisibility(View.GONE);
            ((LinearLayout) activity.binding.messageLayout).setVisibility(View.VISIBLE);
        }
        else {
            // 401 goes to the shared handler. Otherwise the body's message is shown if it is
            // non-blank, or else "Server Error".
            if(response.raw().code()==401)
                viewModel.handleError(view,401);
            else {
                if (response.body() != null && !AppUtils.isBlank(response.body().getMessage())) {
                    ((ForgotPasswordActivity)view).showUpdateMessage(response.body().getMessage());
                } else {
                    ((ForgotPasswordActivity)view).showUpdateMessage("Server Error");
                }
            }
        }
    }

    /**
     * The cast applies on this path too, so view must be a ForgotPasswordActivity even when the
     * request fails.
     */
    @Override
    public void onFailure(@NonNull Call<UpdateNameResponse> call, @NonNull Throwable t) {
        ((ForgotPasswordActivity)view).showUpdateMessage("Server Error");
        // A network failure shows "Server Error" and is also reported as 500.
        viewModel.handleError(view,500);
    }

}
