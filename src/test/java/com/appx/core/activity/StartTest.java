/*
 * Checks the launch path: after TestApi starts and a user signs in, SplashActivity's first started
 * intent must target MainActivity, and that same intent must bring MainActivity up without error.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMainActivity() throws Exception {
        com.appx.core.TestApi.start();
        com.appx.core.TestApi.signIn("1"); // signed out, the launcher asks for sign-in first (SignInTest)
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen does not launch anything itself, so the test reads the intent it
        // queued and builds MainActivity from that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
