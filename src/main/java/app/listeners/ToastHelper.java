/*
 * Resolves the string through resContext before building the toast, so the text can come from a
 * different context than the one that shows it.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** The app's one toast helper: text resolves through resContext, the toast shows on context. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, @StringRes int resId, Context resContext, int duration) {
        Toast.makeText(context, resContext.getString(resId), duration).show();
    }
}
