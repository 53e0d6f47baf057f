/*
 * Sets a TextView's text as a static helper; the class cannot be instantiated.
 */
package adapters;

import android.widget.TextView;

/** The binding adapter for a TextView's text. */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    /** Shows text in view; null leaves it empty. */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
