/*
 * Inflates dialog_live_comment without a parent and keeps its comment field and send button. The
 * private constructor makes inflate the only way to get one.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.life.timecourses.R;

/** The comment dialog of the live screens (layout dialog_live_comment). */
public final class CommentDialogBinding {
    public final View root;
    public final EditText commentInput;
    public final ImageButton sendButton;

    private CommentDialogBinding(View root) {
        this.root = root;
        commentInput = root.findViewById(R.id.dialog_comment_input);
        sendButton = root.findViewById(R.id.dialog_send_button);
    }

    public static CommentDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout width and height attributes are not applied; the
        // dialog that shows root decides its size.
        return new CommentDialogBinding(inflater.inflate(R.layout.dialog_live_comment, null, false));
    }
}
