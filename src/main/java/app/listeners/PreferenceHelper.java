/*
 * Saves one boolean with apply(), so readers see the new value at once while the disk write runs
 * in the background.
 */
package app.listeners;

import android.content.SharedPreferences;

/** Writes one preference at once. */
public final class PreferenceHelper {
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
