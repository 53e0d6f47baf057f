/*
 * Click listener for the change-password screen. The mode given at construction picks one of two
 * actions: validate and submit a new password, or go back. Submission reads and trims both input
 * fields, then checks them in order: the new password is not empty, the confirmation is not empty,
 * the two are equal, and the length is at least six. Each failed check shows a toast and stops.
 * When all checks pass, it shows a blocking progress dialog on the activity. It then either
 * enqueues the reset-password request with a ChangePasswordCallback or passes control to the view
 * model's no-internet handler.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.appx.core.activity.ChangePasswordActivity;
import com.life.timecourses.R;

import app.utils.AppUtils;
import app.viewmodel.ChangePasswordCallback;
import app.viewmodel.ProfileViewModel;

public final class ChangePasswordClickListener implements View.OnClickListener {


    public final ChangePasswordActivity activity;
    /**
     * Mode 0 submits the form, and any other value, such as 1 or -1, goes back.
     */
    public final int mode;


    public ChangePasswordClickListener(ChangePasswordActivity changePasswordActivity,int m) {
        this.mode=m;
        this.activity=changePasswordActivity;


    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                submit(view);
                break;
            default:
                goBack( view);
                break;
        }

    }

    private  void submit(View view) {
        String newPassword = ((EditText) activity.binding.newPasswordInput).getText().toString().trim();
        String confirmPassword = ((EditText) activity.binding.confirmPasswordInput).getText().toString().trim();
        // The checks run in a fixed order, so with both fields empty only the first toast appears.
        if (newPassword.isEmpty()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.enter_new_password), Toast.LENGTH_SHORT).show();
        } else if (confirmPassword.isEmpty()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.please_confirm_password), Toast.LENGTH_SHORT).show();
        } else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.password_not_matching), Toast.LENGTH_SHORT).show();
        } else {
            // The new-password field is read and trimmed again. This gives the same text that
            // passed the checks above, and that text is what the length rule tests.
            String password = ((EditText) activity.binding.newPasswordInput).getText().toString().trim();
            // The password needs at least 6 characters
            if (!AppUtils.isBlank(password) && password.length() >= 6) {
                // The dialog is kept on the activity field rather than in a local variable, so it
                // outlives this method.
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setTitle(activity.getResources().getString(R.string.please_wait_));
                activity.progressDialog.setMessage(activity.getResources().getString(R.string.changing_password));
                // Because the dialog is not cancelable, the user cannot dismiss it while the
                // request is pending.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                ProfileViewModel viewModel = activity.viewModel;
                String userId = activity.userId;
                String userToken = activity.userToken;
                if (viewModel.isOnline()) {
                    // The request carries the user id, the trimmed new password and the user
                    // token. The callback gets both the view model and the activity.
                    viewModel.api.postResetPasswordApi(userId, newPassword, userToken).enqueue(new ChangePasswordCallback(viewModel, activity));
                } else {
                    viewModel.handleNoInternet(activity, 1001);
                }
            } else {
                // For example, a five-character password such as "abc12" passes the match check
                // but lands here with a long toast.
                Toast.makeText(activity, activity.getResources().getString(R.string.password_validation), Toast.LENGTH_LONG).show();
            }
        }
    }

    private  void goBack(View view) {
        activity.onBackPressed();
    }


}
