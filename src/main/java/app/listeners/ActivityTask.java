/*
 * Runnable that the payment screen posts to run one of two delayed steps, chosen by code.
 */
package app.listeners;

import android.content.Intent;

import com.appx.core.activity.SplashActivity;

/**
 * Delayed steps of MainPaymentActivity: code 0 shows the payment-failed dialog (unless the screen
 * is closing), code 1 ends a sign-out by restarting the app at the splash screen.
 */
public final class ActivityTask implements Runnable {
    public final MainPaymentActivity activity;
    public final int code;

    public ActivityTask(MainPaymentActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // Any code other than 0 takes the restart branch below.
        if (code == 0) {
            if (!activity.isFinishing()) activity.paymentFailedDialog.show();
            return;
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK starts the splash screen in an emptied task, and finishAffinity
        // then closes this activity and those below it, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
