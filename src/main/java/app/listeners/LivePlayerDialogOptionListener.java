package app.listeners;

import com.appx.core.activity.LivePlayer2Activity;

/** A reason in LivePlayer2Activity's report dialog (see OptionClickListener). */
public final class LivePlayerDialogOptionListener extends OptionClickListener {
    /**
     * Binds OptionClickListener to LivePlayer2Activity's dialogBinding, which is read once when
     * the listener is built.
     */
    public LivePlayerDialogOptionListener(LivePlayer2Activity activity, String reason, Boolean[] selected, int index) {
        super(activity.dialogBinding, reason, selected, index);
    }
}
