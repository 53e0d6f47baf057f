/*
 * Handles the result of the OTP sign-up verification call. On an HTTP success whose body reports
 * error code 200, it posts a welcome notification, copies the returned user data into the
 * activity's loginManager and runs PostLoginHelper. It then finishes the activity with SIGNED_IN
 * and a Login extra for its caller. Every other outcome, whether a wrong OTP, a non-success status
 * or a network failure, shows a toast instead. The progress dialog passed in is dismissed on each
 * path, since VerifyPhoneClickListener creates it as non-cancelable.
 */
package app.listeners;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import app.helper.PostLoginHelper;
import com.appx.core.activity.SplashActivity;
import com.appx.core.activity.VerifyPhoneNumberActivity;
import com.appx.core.model.SignUpResponse;
import com.life.timecourses.R;

public class OtpVerifyCallback implements retrofit2.Callback<SignUpResponse> {

    public final VerifyPhoneNumberActivity activity;
    public final ProgressDialog dialog;

    public OtpVerifyCallback(VerifyPhoneNumberActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(retrofit2.Call<SignUpResponse> call, retrofit2.Response<SignUpResponse> response) {
        // There are two failure checks. A false response.isSuccessful() gives the no-response toast. A body
        // whose getError() is not 200 is treated as a wrong OTP.
        if (response.isSuccessful()) {
            if (response.body().getError() == 200) {
                this.dialog.dismiss();
                SignUpResponse model = response.body();

                Context context = this.activity;
                Notification notification;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The builder is created for channel "rojgar". On Android O and above that channel
                // is created with high importance before notify, because a notification posted to
                // a channel that does not exist is not shown.
                androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "rojgar");
                builder.setContentTitle("Welcome to Example Academy");
                builder.setContentText("Example Academy parivaar mein aapka swagat hai");
                builder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_DEFAULT);
                androidx.core.app.NotificationCompat.BigTextStyle bigStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
                builder.setStyle(bigStyle);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder.setSound(soundUri);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("rojgar", "rojgar", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId("rojgar");
                }
                notification = builder.build();
                // The fixed id 1 means a later sign-up notification replaces this one instead of
                // adding another.
                notificationManager.notify(1, notification);

                // Marks the session as logged in and copies the token, user id, email, name,
                // phone, username and state from the response data into loginManager, all before
                // PostLoginHelper runs.
                this.activity.loginManager.setLoggedOut(false);
                this.activity.loginManager.setToken(model.getData().getToken());
                this.activity.loginManager.setUserId(model.getData().getUserid());
                this.activity.loginManager.setEmail(model.getData().getEmail());
                this.activity.loginManager.setName(model.getData().getName());
                this.activity.loginManager.setPhone(model.getData().getPhone());
                this.activity.loginManager.setUsername(model.getData().getUsername());
                this.activity.loginManager.setState(model.getData().getState());
                new PostLoginHelper(this.activity).execute();
                Intent intent = new Intent();
                intent.putExtra("Login", true);
                // The SIGNED_IN result code with Login set to true tells the activity that started
                // this screen for a result that sign-in succeeded; finish then returns to it.
                this.activity.setResult(SplashActivity.SIGNED_IN, intent);
                this.activity.finish();

            } else {
                this.dialog.dismiss();
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.incorrect_otp), Toast.LENGTH_SHORT).show();
            }
        } else {
            this.dialog.dismiss();
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_response_from_server_try_again_later), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<SignUpResponse> call, Throwable t) {
        // Network and conversion failures reach here. The dialog is dismissed and a long toast is
        // shown, leaving the user on the OTP screen to try again.
        this.dialog.dismiss();
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.server_response_failed), Toast.LENGTH_LONG).show();
    }
}
