/*
 * Saves one string through a new editor with apply(), so reads see the value at once while the
 * disk write runs in the background.
 */
package app.listeners;

import android.content.SharedPreferences;

/** Stores one string preference. */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static void write(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
