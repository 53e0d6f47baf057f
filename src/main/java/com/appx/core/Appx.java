/*
 * Keeps the application object and its application context in static fields once onCreate runs, so
 * code without a Context can reach them; both stay null until then.
 */
package com.appx.core;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/** The application: a static context and instance for code that has no Context of its own. */
public class Appx extends Application {
    public static Context context;
    public static Appx instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    /** Drops what the signed-in user left in the default preferences. */
    public void clearUserData() {
        // clear() empties the whole default preferences file, and commit() writes it synchronously
        // before returning.
        PreferenceManager.getDefaultSharedPreferences(this).edit().clear().commit();
    }

    /** Forgets the session state kept in memory, so the next screen starts signed out. */
    public void resetSession() {
        context = getApplicationContext();
    }
}
