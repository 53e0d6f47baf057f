/*
 * Sets a TextView's text to the string resource resId, looked up through the given context's
 * resources.
 */
package app.listeners;

import android.content.Context;
import android.widget.TextView;

public final class TextResourceSetter {
    public static void setTextFromResource(Context context, int resId, TextView textView) {
        textView.setText(context.getResources().getString(resId));
    }
}
