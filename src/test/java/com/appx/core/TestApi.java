/*
 * Shared helpers for the Robolectric tests. start brings up one ApiServer per JVM and, on every
 * call, clears two static caches and writes the server's address into the default preferences as
 * api_base_url, so the current test's Application uses it. signIn gets a token from the server and
 * stores it in a SessionManager. fromHome and open click a control, assert which activity it
 * started, and build that activity from the started intent.
 */
package com.appx.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.appx.core.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.api.ApiServer;

/** Starts the API stand-in once per test JVM (on a free port) and points the app's base URL at it. */
public final class TestApi {
    public static ApiServer server;

    /**
     * synchronized so that two first calls cannot both find server null and start two servers.
     */
    public static synchronized ApiServer start() throws Exception {
        // Port 0 unless api.port is set. The server is created once and reused, so its tables keep
        // rows written by earlier tests.
        if (server == null) server = ApiServer.start(Integer.getInteger("api.port", 0));
        // lifecycle keeps the first test's Application in a static factory: view models would read its old preferences
        java.lang.reflect.Field f = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        // and RetrofitClient keeps the base URL it was first built with (another test's)
        f = app.network.api.RetrofitClient.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // commit writes synchronously, and because the RetrofitClient instance was just cleared,
        // the next client built reads this address.
        PreferenceManager.getDefaultSharedPreferences(Appx.context).edit()
                .putString("api_base_url", "http://127.0.0.1:" + server.port() + "/").commit();
        return server;
    }

    /** Signs a user in on the server and stores the session the way the sign-in screens do. */
    public static void signIn(String userId) {
        // A new SessionManager on the app context stores id and token before setting logged-out to
        // false.
        app.utils.SessionManager session = new app.utils.SessionManager(Appx.context);
        session.setUserId(userId);
        session.setToken(server.signIn(userId));
        session.setLoggedOut(false);
    }

    /** The screen that a home-screen control opens, built from the intent the control started (the home screen is then destroyed). */
    public static <T extends Activity> T fromHome(Class<T> screen, int control) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        T opened = open(home.get(), home.get().findViewById(control), screen);
        // The home activity is taken through pause, stop and destroy only after the target screen
        // is built, so its lifecycle ends inside the call.
        home.pause().stop().destroy();
        return opened;
    }

    /** The screen that a control of from opens, built from the intent the click started. */
    public static <T extends Activity> T open(Activity from, View control, Class<T> screen) {
        control.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the click started a different screen. If the click started nothing, next is
        // null and the call throws instead.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
