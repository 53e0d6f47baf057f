/*
 * Click handler that dismisses its dialog first and then finishes the activity, so the
 * confirmation and the EMI form close together on one tap.
 */
package ui;

import android.app.Dialog;
import android.view.View;

import com.appx.core.activity.EmiActivity;

/** OK on the EMI-request-sent dialog: closes it and the form. */
public final class EmiSuccessListener implements View.OnClickListener {
    public final EmiActivity activity;
    public final Dialog dialog;

    public EmiSuccessListener(EmiActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
