/*
 * Builds and shows the call-back dialog from its layout and wires Submit to a listener made from
 * the phone field.
 */
package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.life.timecourses.R;

import java.util.function.Function;

/** The call-back request dialog: a phone number and Submit, which the host's SharedClickListener checks (cases 4, 7, 11, 12). */
public final class CallBackRequest {
    private CallBackRequest() {
    }

    /** Shows the dialog on host; the host keeps it as its callbackDialog, which Submit (submit of the phone field) closes on a valid number. */
    public static Dialog show(Activity host, Function<EditText, View.OnClickListener> submit) {
        Dialog dialog = new Dialog(host);
        dialog.setContentView(R.layout.dialog_call_back);
        // The submit function receives the phone EditText and returns Submit's listener. That lets
        // the listener read the number when clicked, not when the dialog is built.
        dialog.findViewById(R.id.call_back_submit).setOnClickListener(submit.apply(dialog.findViewById(R.id.call_back_phone)));
        dialog.show();
        // Returned so the host can keep the dialog and dismiss it later.
        return dialog;
    }
}
