/*
 * Retrofit callback for a name update on a ChangePasswordActivity. A 2xx reply dismisses the
 * activity's progress dialog if it is showing, toasts the server message and finishes the
 * activity. A 401 goes to the HomeViewModel's handleError, and other codes show the activity's
 * error message. Transport failures show the error message too and report 500.
 */
package app.viewmodel;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.appx.core.activity.ChangePasswordActivity;
import com.appx.core.model.UpdateNameResponse;
import listener.ChangePasswordView;

public class UpdateNameCallback implements retrofit2.Callback<UpdateNameResponse> {
    public final HomeViewModel viewModel;
    public final ChangePasswordView view;

    public UpdateNameCallback(HomeViewModel viewModel, ChangePasswordView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(retrofit2.Call<UpdateNameResponse> call, retrofit2.Response<UpdateNameResponse> response) {
        if (response.isSuccessful()) {
            String message = response.body().getMessage();
            ChangePasswordActivity activity = (ChangePasswordActivity) view;
            // The progress dialog is touched only while the activity is not finishing, and only
            // when it exists and is showing.
            if (!activity.isFinishing()) {
                ProgressDialog dialog = activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
            // The toast and finish() still run when the activity is already finishing.
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (response.code() == 401) viewModel.handleError(view, 401);
        else ((ChangePasswordActivity) view).showErrorMessage();
    }

    @Override
    public void onFailure(retrofit2.Call<UpdateNameResponse> call, Throwable t) {
        ((ChangePasswordActivity) view).showErrorMessage();
        viewModel.handleError(view, 500);
    }
}
