/*
 * Inflates dialog_title without a parent and keeps the root and the view with id close_button. A
 * dialog takes the root through getRoot as its content.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.life.timecourses.R;

/** The test title detail dialog (dialog_title): its result button. */
public final class DialogTitleBinding {
    private final View root;
    public final View closeButton;

    private DialogTitleBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.close_button);
    }

    public static DialogTitleBinding inflate(LayoutInflater inflater) {
        return new DialogTitleBinding(inflater.inflate(R.layout.dialog_title, null, false));
    }

    public View getRoot() {
        return root;
    }
}
