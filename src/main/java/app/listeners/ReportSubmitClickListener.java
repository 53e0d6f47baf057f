/*
 * Builds one ClickHandler at construction and forwards every tap to it. The selected array is the
 * one the dialog's reason listeners write, so the handler reads their choice.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.appx.core.activity.LivePlayer1Activity;

/** The report button of LivePlayer1Activity's report dialog: ClickHandler type 1. */
public final class ReportSubmitClickListener implements View.OnClickListener {
    private final View.OnClickListener report;

    public ReportSubmitClickListener(LivePlayer1Activity activity, Boolean[] selected, Dialog dialog) {
        report = new ClickHandler(activity, selected, dialog);
    }

    @Override
    public void onClick(View view) {
        if (report != null) report.onClick(view);
    }
}
