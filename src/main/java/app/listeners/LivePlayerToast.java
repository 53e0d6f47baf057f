/*
 * Shows a toast of a string resource. The first activity resolves the text, the second is the
 * toast's context, and the duration passes straight to Toast.makeText.
 */
package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.LivePlayer1Activity;

public final class LivePlayerToast {
    public static void showStringToast(LivePlayer1Activity livePlayer1Activity, int messageRes, LivePlayer1Activity livePlayer1Activity2, int duration) {
        Toast.makeText(livePlayer1Activity2, livePlayer1Activity.getResources().getString(messageRes), duration).show();
    }
}
