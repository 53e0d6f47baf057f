/*
 * Checks that the home screen watches the signed-in user's device record in the Realtime Database
 * and signs the user out when that record names another device. setUp gives this device an id and
 * writes that id as user 2's record before any home screen exists, so the first value the listener
 * sees matches. Each test then changes the record and idles the main looper so listener callbacks
 * run. tearDown clears every user's record because the database instance persists from one test to
 * the next.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.life.timecourses.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.utils.SessionManager;

/** A6: one signed-in device per user, watched by the home screen over the Realtime Database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSessionTest {
    private DatabaseReference logins;

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        TestApi.signIn("2");
        // The device id is set before the record is written and before MainActivity starts, so the
        // listener's first value equals this device's id and nothing is logged out at launch.
        Settings.Secure.putString(Appx.context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        // User 2's record under userLogins, the same node that tearDown removes along with every
        // other user's.
        logins = FirebaseDatabase.getInstance("https://app-database.example/").getReference().child("userLogins/2");
        logins.setValue("device-a"); // as PostLoginHelper left it when user 2 signed in here
    }

    /** The database stand-in outlives a test: other tests' users must not find this device record. */
    @After
    public void tearDown() {
        FirebaseDatabase.getInstance("https://app-database.example/").getReference().child("userLogins").removeValue();
    }

    @Test
    public void signInOnAnotherDeviceLogsThisOneOut() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling delivers the listener's initial value; the assertion after it shows that a
        // matching id keeps the session.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new SessionManager(Appx.context).isLoggedIn()); // its own device id: stays signed in

        // A different device id for the same user is what triggers the log-out; the idle that
        // follows delivers the change.
        logins.setValue("device-b");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new SessionManager(Appx.context).isLoggedIn());
        assertEquals(home.getString(R.string.id_has_been_logged_into_another_device), ShadowToast.getTextOfLatestToast());
        // Moving the clock 500 ms lets a delayed start of the next screen run. The loop then skips
        // any other started activities until it reaches SplashActivity; if none is found, next is
        // null and the assertion fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null && !SplashActivity.class.getName().equals(next.getComponent().getClassName())) { }
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // the log-out removed the listener: a later change logs nobody out again
        int toasts = ShadowToast.shownToastCount();
        // Toasts are counted before a third id is written, so an unchanged count shows that the
        // removed listener produced no second log-out.
        logins.setValue("device-c");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aClosedHomeScreenNoLongerWatches() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the activity before the record changes ties the listener to the activity's
        // lifetime: the session survives and no toast is shown.
        home.pause().stop().destroy();
        logins.setValue("device-b");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new SessionManager(Appx.context).isLoggedIn());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
