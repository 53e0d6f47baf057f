package app.listeners;

import com.appx.core.util.Logger;

import tasks.CompletionListener;
import tasks.TaskResult;

/**
 * Stores GOOGLE_SIGN_IN as false in the activity's preferences and logs the sign-out.
 */
public final class GoogleSignOutCallback implements CompletionListener {
    public final MainPaymentActivity activity;

    public GoogleSignOutCallback(MainPaymentActivity mainPaymentActivity) {
        this.activity = mainPaymentActivity;
    }

    @Override
    public final void onSignOut(TaskResult result) {
        PreferenceHelper.putBoolean(this.activity.preferences, "GOOGLE_SIGN_IN", false);
        Logger.log("Google SignOut Success:");
    }
}
