package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.life.timecourses.R;

/** The call-back request dialog: a phone number and Submit, which the hub b_2 checks (cases 4, 7, 11, 12). */
public final class CallBackRequest {
    private CallBackRequest() {
    }

    /** Shows the dialog on host; the host keeps it as its callbackDialog, which Submit closes on a valid number. */
    public static Dialog show(Activity host) {
        Dialog dialog = new Dialog(host);
        dialog.setContentView(R.layout.dialog_call_back);
        dialog.findViewById(R.id.call_back_submit).setOnClickListener(HubClick.hub("com.amplifyframework.devmenu.b_2",
                new Class<?>[]{host.getClass(), EditText.class}, host, dialog.findViewById(R.id.call_back_phone)));
        dialog.show();
        return dialog;
    }
}
