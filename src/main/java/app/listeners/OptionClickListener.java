/*
 * Each reason in a dialog gets its own listener, and all listeners of one dialog share the
 * selected array and the dialog binding.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.appx.core.activity.ExoLiveActivity;

import app.layout.binding.EmptyStateBinding;

/**
 * A reason in a live screen's report dialog: marks it chosen (selected[0], which the dialog's
 * report button reads) and highlights it over the other one.
 */
public class OptionClickListener implements View.OnClickListener {
    public final EmptyStateBinding dialog;
    public final String reason;
    public final Boolean[] selected;
    public final int index;

    public OptionClickListener(ExoLiveActivity activity, String reason, Boolean[] selected, int index) {
        this(activity.warningBinding, reason, selected, index);
    }

    /**
     * Package-private so the player-screen subclasses can pass their own dialog binding instead of
     * the ExoLiveActivity one.
     */
    OptionClickListener(EmptyStateBinding dialog, String reason, Boolean[] selected, int index) {
        this.dialog = dialog;
        this.reason = reason;
        this.selected = selected;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // selected[0] becomes true whichever reason is tapped, and index only sets the colours.
        // Index 0 turns firstView red, 1 turns secondView red, and any other value turns both
        // grey.
        selected[0] = true;
        ((TextView) dialog.firstView).setTextColor(index == 0 ? Color.RED : Color.DKGRAY);
        ((TextView) dialog.secondView).setTextColor(index == 1 ? Color.RED : Color.DKGRAY);
    }
}
