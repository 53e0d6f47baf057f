/*
 * Runnable for the two live player screens. Each constructor fills exactly one of player1 and
 * player2 and leaves the other null, and run uses whichever is set.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.appx.core.activity.LivePlayer1Activity;
import com.appx.core.activity.LivePlayer2Activity;

/**
 * Timed steps of the live player screens. Modes 0 and 3 (after a comment went out) let the user
 * comment again COMMENT_GAP_MS later; mode 1 puts the cursor and keyboard in the comment dialog.
 */
public final class LivePlayerRunnable implements Runnable {
    /**
     * A run at time t sets canComment back to true at t + 30 s.
     */
    public static final long COMMENT_GAP_MS = 30_000L;

    private final LivePlayer1Activity player1;
    private final LivePlayer2Activity player2;
    private final int mode;

    public LivePlayerRunnable(LivePlayer1Activity activity, int mode) {
        this.player1 = activity;
        this.player2 = null;
        this.mode = mode;
    }

    public LivePlayerRunnable(LivePlayer2Activity activity, int mode) {
        this.player1 = null;
        this.player2 = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Every mode except 1 takes the delayed branch, not only 0 and 3. Mode 1 reads only
        // player1.
        if (mode == 1) {
            EditText input = player1.commentDialogBinding.commentInput;
            input.requestFocus();
            ((InputMethodManager) player1.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Posting to the main looper means canComment is written on the UI thread. The full
            // gap is counted from when run executes, not from when the runnable was posted.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (player1 != null) player1.canComment = true;
                else player2.canComment = true;
            }, COMMENT_GAP_MS);
        }
    }
}
