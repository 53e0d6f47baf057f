/*
 * Wraps a ClickHandler built once in the constructor and forwards every tap to it. The one-element
 * selected array is shared with the dialog's option listeners, so the handler sees what they
 * wrote.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.appx.core.activity.LivePlayer2Activity;

/** The report button of LivePlayer2Activity's report dialog: ClickHandler type 2. */
public final class LivePlayerDialogButtonListener implements View.OnClickListener {
    private final View.OnClickListener report;

    public LivePlayerDialogButtonListener(LivePlayer2Activity activity, Boolean[] selected, Dialog dialog) {
        report = new ClickHandler(activity, selected, dialog);
    }

    @Override
    public void onClick(View view) {
        if (report != null) report.onClick(view);
    }
}
