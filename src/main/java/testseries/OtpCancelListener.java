/*
 * Click handler that only dismisses the activity's shared dialog, leaving the demo code unverified
 * and sending nothing to the server.
 */
package testseries;

import android.view.View;

import com.appx.core.activity.TestSeriesActivity;

/** Cancel on the demo OTP dialog. */
public final class OtpCancelListener implements View.OnClickListener {
    public final TestSeriesActivity activity;

    public OtpCancelListener(TestSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
