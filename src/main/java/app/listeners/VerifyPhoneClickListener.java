/*
 * Handles the two buttons of the phone verification screen: mode 0 closes it and any other mode
 * submits the typed OTP. Submitting checks for an empty OTP, then for an active network. It then
 * shows a non-cancelable progress dialog and enqueues the verify request with OtpVerifyCallback,
 * which dismisses that dialog on every outcome.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import app.network.api.RetrofitClient;
import com.appx.core.activity.VerifyPhoneNumberActivity;
import com.life.timecourses.R;

public final class VerifyPhoneClickListener implements View.OnClickListener
{
	public final int mode;
	public final VerifyPhoneNumberActivity activity;
	
	public VerifyPhoneClickListener(VerifyPhoneNumberActivity activity,int mode){
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				activity.finish();
				break;
			default: {
				String otp = activity.otpInput.getText().toString();
				if (otp.isEmpty()) {
					Toast.makeText(activity, activity.getResources().getString(R.string.please_enter_otp_you_received), Toast.LENGTH_SHORT).show();
				} else if (((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo() != null) {
					ProgressDialog dialog = new ProgressDialog(activity);
					dialog.setTitle(activity.getResources().getString(R.string.please_wait_));
					dialog.setMessage(activity.getResources().getString(R.string.verifying_otp));
					dialog.setCancelable(false);
					dialog.show();
					RetrofitClient.getInstance().getApiService().getOtpVerifysignupApi(activity.phoneNumber, otp).enqueue(new OtpVerifyCallback(activity, dialog));
				} else {
					Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}
}
