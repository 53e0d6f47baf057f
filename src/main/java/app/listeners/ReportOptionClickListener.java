/*
 * Binds OptionClickListener to LivePlayer1Activity's reportBinding, which is read once when the
 * listener is built, so a later replacement of that binding is not seen.
 */
package app.listeners;

import com.appx.core.activity.LivePlayer1Activity;

/** A reason in LivePlayer1Activity's report dialog (see OptionClickListener). */
public final class ReportOptionClickListener extends OptionClickListener {
    public ReportOptionClickListener(LivePlayer1Activity activity, String reason, Boolean[] selected, int index) {
        super(activity.reportBinding, reason, selected, index);
    }
}
