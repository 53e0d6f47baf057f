package app.viewmodel;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;

import testseries.OtpCancelListener;
import testseries.OtpSubmitListener;
import testseries.TestSeriesActivity;
import app.listeners.WindowUtils;
import view.DemoRequestView;

import sk.a_2;
import sk.b_2;
import sk.p_2;

/**
 * Handles the demo request result. Only a response.a.t of exactly 200 opens the OTP dialog.
 */
public class DemoRequestCallback implements b_2<StatusResponseModel> {
    public final BaseViewModel host;
    public final DemoRequestView activity;

    public DemoRequestCallback(BaseViewModel host, DemoRequestView activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void a(a_2<StatusResponseModel> call, p_2<StatusResponseModel> response) {
        wk.a_2.a("requestDemo onResponse " + response.a.t);
        // A message in the body is shown before the code is checked, so it appears for error codes
        // too.
        if(response.b != null && response.b.getMessage() != null) {
            Toast.makeText(host.context, response.b.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Codes below 300 other than 200 return without a dialog or error handling. Every other
        // case goes to handleErrorResponse.
        if(response.a() && response.a.t < 300) {
            if(response.a.t == 200) {
                // Show the OTP dialog for the demo request
                TestSeriesActivity activity = (TestSeriesActivity) this.activity ;
                // The dialog and its views are stored on the activity so OtpSubmitListener and
                // OtpCancelListener can reach them.
                activity.dialog = new Dialog(activity.context);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowUtils.setWindowBackground(0, activity.dialog.getWindow());
                activity.dialog.setContentView(R.layout.dialog_otp_check);
                // The dialog cannot be dismissed by back or outside touch, so it only closes
                // through the submit or cancel handlers.
                activity.dialog.setCancelable(false);

                // These lookups only find views after setContentView above, since they search the
                // dialog's own layout.
                activity.otpSubmit = activity.dialog.findViewById(R.id.otp_submit);
                activity.otpView = activity.dialog.findViewById(R.id.otp_view);
                activity.otpCancel = activity.dialog.findViewById(R.id.cancel);

                TextView subTitle = activity.dialog.findViewById(R.id.txt_otp_number);
                subTitle.setText(activity.getResources().getString(R.string.otp_message));

                activity.dialog.show();
                activity.otpSubmit.setOnClickListener(new OtpSubmitListener(activity));
                activity.otpCancel.setOnClickListener(new OtpCancelListener(activity));
            }
            return;
        }
        host.handleErrorResponse(this.activity, response.a.t);
    }

    @Override
    public void b(a_2<StatusResponseModel> call, Throwable t) {
        // On failure the error is logged and shown, and no dialog is opened.
        wk.a_2.a(com.amazonaws.services.cognitoidentity.model.transform.a_2.a(t, new StringBuilder("requestDemo onFailure ")));
        ErrorToast.showError(t, host.context, 1);
    }
}
