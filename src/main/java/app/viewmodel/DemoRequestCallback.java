/*
 * Handles the server's reply to a demo request. Any message in the body is toasted first, whatever
 * the status. A 200 then builds and shows the OTP dialog on the requesting TestSeriesActivity.
 * Other 2xx codes end quietly. Non-2xx codes go to the host's handleErrorResponse, and network
 * failures go to BaseViewModel.handleFailure.
 */
package app.viewmodel;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;

import testseries.OtpCancelListener;
import testseries.OtpSubmitListener;
import com.appx.core.activity.TestSeriesActivity;
import app.listeners.WindowUtils;
import view.DemoRequestView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

/**
 * Handles the demo request result. Only a response.code() of exactly 200 opens the OTP dialog.
 */
public class DemoRequestCallback implements Callback<StatusResponseModel> {
    public final BaseViewModel host;
    public final DemoRequestView activity;

    public DemoRequestCallback(BaseViewModel host, DemoRequestView activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
        Logger.log("requestDemo onResponse " + response.code());
        // Both the body and its message are checked, because an error response has no parsed body.
        if(response.body() != null && response.body().getMessage() != null) {
            Toast.makeText(host.context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
        // A code such as 201 or 204 passes this check but not the inner one, so it returns with no
        // dialog and no error handling.
        if(response.isSuccessful() && response.code() < 300) {
            if(response.code() == 200) {
                // Show the OTP dialog for the demo request
                TestSeriesActivity activity = (TestSeriesActivity) this.activity ;
                activity.dialog = new Dialog(activity.context);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowUtils.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
                activity.dialog.setContentView(R.layout.dialog_otp_check);
                // Back presses and outside touches do not close the dialog.
                activity.dialog.setCancelable(false);

                activity.otpSubmit = activity.dialog.findViewById(R.id.otp_submit);
                activity.otpView = activity.dialog.findViewById(R.id.otp_view);
                activity.otpCancel = activity.dialog.findViewById(R.id.cancel);

                TextView subTitle = activity.dialog.findViewById(R.id.txt_otp_number);
                subTitle.setText(activity.getResources().getString(R.string.otp_message));

                activity.dialog.show();
                // The listeners are attached after findViewById has filled the activity's fields,
                // since they are built around the same activity instance.
                activity.otpSubmit.setOnClickListener(new OtpSubmitListener(activity));
                activity.otpCancel.setOnClickListener(new OtpCancelListener(activity));
            }
            return;
        }
        // Only reached for non-2xx responses; the raw code picks the error handling.
        host.handleErrorResponse(this.activity, response.code());
    }

    @Override
    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
        // The failure is logged with the throwable's details appended to the prefix before the
        // user-facing toast is shown.
        Logger.log(app.listeners.ThrowableFormatter.formatThrowable(t, new StringBuilder("requestDemo onFailure ")));
        BaseViewModel.handleFailure(t, host.context, Toast.LENGTH_LONG);
    }
}
