/*
 * A close-button click handler that dismisses the LiveVideoHelper's single shared picker dialog.
 * code is stored, but the dismissal is the same for both pickers.
 */
package app.download;

import android.view.View;

/** Closes the live-class picker (code 1 the quality picker, 0 the stream picker). */
public final class LiveVideoCloseListener implements View.OnClickListener {
    private final LiveVideoHelper helper;
    public final int code;

    public LiveVideoCloseListener(LiveVideoHelper helper, int code) {
        this.helper = helper;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
    }
}
