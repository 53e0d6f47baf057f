/*
 * Routes log calls through the trees array to android.util.Log under the tag "Appx". trees is
 * public, so the set of Trees can be replaced.
 */
package app.logging;

import android.util.Log;

/** The app's one logger (Timber-style): each call goes to every planted Tree; the default Tree writes to android.util.Log. */
public final class Logger {
    public static class Tree {
        public void log(String message, Object... args) {
            // With no args the message is used as is, and a null message prints "null". Otherwise
            // String.format applies, so a % that does not start a valid format specifier throws.
            Log.d("Appx", args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args));
        }
    }

    public static Tree[] trees = {new Tree()};

    public static void log(String message, Object... args) {
        for (Tree tree : trees) tree.log(message, args);
    }

    public static void debug(String message, Object... args) {
        log(message, args);
    }

    public static void error(Throwable t) {
        // Errors bypass the trees and always go straight to Log.e with the stack trace.
        Log.e("Appx", String.valueOf(t), t);
    }
}
