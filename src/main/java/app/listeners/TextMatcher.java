/*
 * Reports whether a TextView's current text equals the expected string exactly, with case
 * counting.
 */
package app.listeners;

import android.widget.TextView;

public final class TextMatcher {
    public static boolean matchesText(TextView textView, String expected) {
        return expected.equals(textView.getText().toString());
    }
}
