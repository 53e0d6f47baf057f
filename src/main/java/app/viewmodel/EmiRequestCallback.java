/*
 * Retrofit callback for an EMI request that turns the HTTP result into a dialog on the EmiActivity
 * behind the view. A 200 reply whose body has a message shows a non-cancelable success dialog
 * whose OK button gets an EmiSuccessListener, and a 400 shows the failure layout with an
 * EmiFailureListener. Other codes outside 2xx go to the BaseViewModel's handleErrorStatus.
 * Transport failures are logged and passed to BaseViewModel.handleFailure with the view model's
 * application.
 */
package app.viewmodel;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Toast;

import com.appx.core.activity.EmiActivity;
import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;
import listener.EmiView;
import ui.EmiFailureListener;
import ui.EmiSuccessListener;

import java.util.Objects;
import app.logging.Logger;

/**
 * Shows a success or failure dialog for an EMI request, depending on the code in response.code().
 */
public class EmiRequestCallback implements retrofit2.Callback<StatusResponseModel> {

    public final BaseViewModel errorHandler;
    public final EmiView view;

    public EmiRequestCallback(BaseViewModel errorHandler, EmiView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }

    @Override
    public void onResponse(retrofit2.Call<StatusResponseModel> call, retrofit2.Response<StatusResponseModel> response) {

        Logger.log("requestEMI onResponse " + response.code());

        // Retrofit's isSuccessful already means 200 to 299, so codes 201 to 299 fail the inner 200
        // check and show nothing. A 200 with no body or no message also shows nothing and reports
        // no error.
        if (response.isSuccessful() && response.code() < 300) {
            if (response.code() == 200) {
                if (response.body() != null &&
                        response.body().getMessage() != null) {
                    final Dialog dialog = new Dialog((EmiActivity) view);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // requireNonNull throws NullPointerException if the dialog has no window,
                    // rather than failing later on a null window.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_emi_success);
                    // setCancelable(false) ignores back presses and outside touches, so the OK
                    // button's listener is the only control wired on this dialog.
                    dialog.setCancelable(false);
                    dialog.findViewById(R.id.ok).setOnClickListener(new EmiSuccessListener((EmiActivity) view, dialog));
                    dialog.show();
                }
            }
        } else if (response.code() == 400) {

            final Dialog dialog = new Dialog((EmiActivity) view);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_emi_failure);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.findViewById(R.id.ok).setOnClickListener(new EmiFailureListener((EmiActivity) view, dialog));
            dialog.show();
        } else errorHandler.handleErrorStatus(view, response.code());

    }

    @Override
    public void onFailure(retrofit2.Call<StatusResponseModel> call, Throwable t) {
        Logger.log(app.listeners.ThrowableFormatter.formatThrowable(t,
                new StringBuilder("requestEMI onFailure ")));
        // A long toast duration is passed along with the throwable and the application taken from
        // the error handler.
        BaseViewModel.handleFailure(t, errorHandler.application, Toast.LENGTH_LONG);
    }
}
