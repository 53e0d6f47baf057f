/*
 * Finishes a help-form submission on the HelpActivity behind the view. Whatever the reply, it
 * dismisses the progress dialog, clears every text field, resets the category spinner, hides the
 * form and the attached image, and forgets the image path. Only then does it report the outcome: a
 * success toast for a 2xx reply, or handleError with the status code otherwise. A transport
 * failure logs, toasts a server error and dismisses the dialog, but leaves the form filled.
 */
package app.viewmodel;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appx.core.model.HelpResponseModel;
import com.life.timecourses.R;

import de.hdodenhof.circleimageview.CircleImageView;
import app.listeners.ThrowableFormatter;
import app.listeners.ToastHelper;
import app.testseries.HelpActivity;
import app.view.HelpView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class SubmitHelpCallback implements Callback<HelpResponseModel> {
    public final HelpView view;
    public final SessionViewModel viewModel;
    public SubmitHelpCallback(SessionViewModel viewModel, HelpView view) {
        this.viewModel = viewModel;
        this.view = view;

    }
    /**
     * The form is reset before the status is checked, so a rejected submission also loses the
     * entered text and image.
     */
    @Override
    public void onResponse(@NonNull Call<HelpResponseModel> call, @NonNull Response<HelpResponseModel> response) {
        ((HelpActivity)view).progressDialog.dismiss();
        ((EditText) ((HelpActivity)view).binding.subjectEdit).setText("");
        ((EditText) ((HelpActivity)view).binding.nameEdit).setText("");
        ((EditText) ((HelpActivity)view).binding.messageEdit).setText("");
        ((EditText) ((HelpActivity)view).binding.emailEdit).setText("");
        ((Spinner) ((HelpActivity)view).binding.categorySpinner).setSelection(0);
        ((HelpActivity)view).binding.formLayout.setVisibility(View.GONE);
        ((CircleImageView) ((HelpActivity)view).binding.imageView).setVisibility(View.GONE);
        ((HelpActivity)view).imagePath = "";
        if (response.isSuccessful() && response.raw().code() < 300) {
            Application application = viewModel.application;
            ToastHelper.show(application, R.string.issue_submitted_successfully, application, Toast.LENGTH_SHORT);
        }
        else {
            viewModel.handleError(view,response.raw().code());
        }
    }

    /**
     * Unlike onResponse, this path keeps the fields, the spinner choice and the image path as they
     * were.
     */
    @Override
    public void onFailure(@NonNull Call<HelpResponseModel> call, @NonNull Throwable throwable) {
        Logger.log(ThrowableFormatter.formatThrowable(throwable, new StringBuilder("callHelp Failure : ")));
        Application application = viewModel.application;
        ToastHelper.show(application, R.string.server_error, application, Toast.LENGTH_SHORT);
        ((HelpActivity)view).progressDialog.dismiss();
    }

}
