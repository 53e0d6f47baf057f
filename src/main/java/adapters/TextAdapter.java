package adapters;

import android.widget.TextView;

/** TextBindingAdapter under the name ProgressItemBindingImpl calls it. */
public final class TextAdapter {
    private TextAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextBindingAdapter.setText(view, text);
    }
}
