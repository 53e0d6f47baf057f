/*
 * Click handler that dismisses only the dialog it was built with and does not finish the activity,
 * so the EMI form stays on screen to be changed and sent again.
 */
package ui;

import android.app.Dialog;
import android.view.View;

import com.appx.core.activity.EmiActivity;

/** OK on the EMI-request-refused dialog: closes it and leaves the form open. */
public final class EmiFailureListener implements View.OnClickListener {
    public final EmiActivity activity;
    public final Dialog dialog;

    public EmiFailureListener(EmiActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
