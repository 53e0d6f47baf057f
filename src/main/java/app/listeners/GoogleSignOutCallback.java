/*
 * Completion listener for a Google sign-out task. On completion it stores false under
 * GOOGLE_SIGN_IN in the activity's preferences through PreferenceHelper, then logs a sign-out
 * message.
 */
package app.listeners;

import app.logging.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class GoogleSignOutCallback implements OnCompleteListener<Void> {
    public final MainPaymentActivity activity;

    public GoogleSignOutCallback(MainPaymentActivity mainPaymentActivity) {
        this.activity = mainPaymentActivity;
    }

    @Override
    public final void onComplete(Task<Void> result) {
        PreferenceHelper.putBoolean(this.activity.preferences, "GOOGLE_SIGN_IN", false);
        Logger.log("Google SignOut Success:");
    }
}
