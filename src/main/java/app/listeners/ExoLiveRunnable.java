/*
 * Runnable that focuses the comment input in the live screen's comment dialog and asks the
 * input-method service to show the keyboard for it.
 */
package app.listeners;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.appx.core.activity.ExoLiveActivity;

/** Puts the cursor and keyboard in ExoLiveActivity's comment dialog. */
public final class ExoLiveRunnable implements Runnable {
    private final ExoLiveActivity activity;

    public ExoLiveRunnable(ExoLiveActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditText input = activity.commentDialogBinding.commentInput;
        // Focus must come first, because showSoftInput acts on the focused view.
        input.requestFocus();
        ((InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
