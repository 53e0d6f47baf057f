/*
 * Gives a window a solid background by wrapping the color int in a ColorDrawable.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class WindowUtils {
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
