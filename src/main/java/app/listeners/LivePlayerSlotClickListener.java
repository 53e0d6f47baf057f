/*
 * Forwards a click to the live player activity's slot selection, using the position fixed at
 * construction.
 */
package app.listeners;

import android.view.View;

import com.appx.core.activity.LivePlayer1Activity;

// Handles clicks on a live player slot
public final class LivePlayerSlotClickListener implements View.OnClickListener {

    public final LivePlayer1Activity activity;
    public final int position;

    public final int mode;
    // Constructor
    public LivePlayerSlotClickListener(LivePlayer1Activity livePlayer1Activity, int pos,int m) {
        this.activity = livePlayer1Activity;
        this.position = pos;
        mode=m;
    }

    @Override
    public void onClick(View view) {
        // All three branches make the same onSlotSelected call, so the mode value does not change
        // behavior.
        switch (this.mode) {
            case 0:
                activity.onSlotSelected(position);
                break;
            case 1:
                activity.onSlotSelected(position);
                break;
            default:
                activity.onSlotSelected(position);
                break;

        }
    }
}
