/*
 * Exercises SettingActivity for log-out, language, secure window and password prompt, as signed-in
 * user 1 against the ApiServer. The log-out tests check that the session, a finished download and
 * the sign-in flags are cleared, that the Google or Facebook sign-out callbacks complete, and that
 * the app restarts at SplashActivity, which then asks for phone verification. The language test
 * picks Hindi and rebuilds screens to read their translated texts. setUp saves the default Locale
 * and tearDown restores it, so a language chosen in one test does not carry into others.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.life.timecourses.R;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.utils.AppUtils;
import com.tonyodev.fetch2.Status;
import app.utils.SessionManager;

/** A5 log-out and A7 language and secure screen, on the settings screen (a MainPaymentActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        TestApi.start();
        TestApi.signIn("1");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void logOutClearsSessionAndDownloadsThenRestartsAtSignIn() throws Exception {
        DownloadsActivity downloads = DownloadsTest.open("account_dl.pdf", "Notes");
        // Waits for the download to reach COMPLETED so that a file exists for log-out to delete.
        BuyingTestSupport.waitFor(() -> downloads.adapter.getItemCount() == 1 && downloads.adapter.items.get(0).task.getStatus() == Status.COMPLETED);
        File download = new File(downloads.adapter.items.get(0).task.getFile());
        // GOOGLE_SIGN_IN true makes log-out also sign out of Google. Log-out removes the key at
        // once, and the callback later writes it back as false.
        AppUtils.getPreferences(Appx.context).edit().putBoolean("GOOGLE_SIGN_IN", true).commit();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();

        s.findViewById(R.id.log_out_button).performClick();
        assertFalse(new SessionManager(Appx.context).isLoggedIn());
        assertEquals("", new SessionManager(Appx.context).getToken());
        assertFalse(download.exists());
        DownloadsActivity.fetch(Appx.context).remove(downloads.adapter.items.get(0).task.getId()); // the download manager outlives the test
        assertFalse(AppUtils.getPreferences(Appx.context).contains("GOOGLE_SIGN_IN"));

        // Advances 500 ms of looper time, then polls up to 100 times at 20 ms each. Because the
        // read defaults to true, a missing key keeps the loop waiting until the callback writes
        // false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 100 && AppUtils.getPreferences(Appx.context).getBoolean("GOOGLE_SIGN_IN", true); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Google's sign-out completed: GoogleSignOutCallback wrote the flag back as false
        assertFalse(AppUtils.getPreferences(Appx.context).getBoolean("GOOGLE_SIGN_IN", true));
        // Log-out starts SplashActivity and finishes the settings screen. With no session, the
        // splash screen then starts VerifyPhoneNumberActivity for a result.
        Intent start = shadowOf(s).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(s.isFinishing());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        assertEquals(VerifyPhoneNumberActivity.class.getName(),
                shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void hindiIsKeptAndTheScreenIsDrawnInIt() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The secure flag is checked on the window before any language change.
        assertTrue((s.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals("Settings", ((TextView) s.findViewById(R.id.settings_title)).getText().toString());

        // The Hindi button stores "hi". Only activities built afterwards pick it up, so the checks
        // use new SettingActivity, MainActivity and HelpActivity instances.
        s.findViewById(R.id.hindi_button).performClick();
        assertEquals("hi", s.languageViewModel.getLanguage());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("hi", again.getResources().getConfiguration().locale.getLanguage());
        assertEquals("सेटिंग्स", ((TextView) again.findViewById(R.id.settings_title)).getText().toString());
        assertEquals(again.getString(R.string.hindi), ((TextView) again.findViewById(R.id.language_value)).getText().toString());
        // issue 29: the home screen's header entries in Hindi too
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("परीक्षाएँ", ((TextView) home.findViewById(R.id.home_preferences)).getText().toString());
        assertEquals("सेटिंग्स", ((TextView) home.findViewById(R.id.home_settings)).getText().toString());
        app.testseries.HelpActivity help = TestApi.open(home, home.findViewById(R.id.home_help), app.testseries.HelpActivity.class);
        // The help screen, opened from the Hindi home screen, shows its first category in Hindi
        // too.
        assertEquals("भुगतान", ((android.widget.Spinner) help.findViewById(R.id.category_spinner)).getSelectedItem().toString());
    }

    @Test
    public void facebookUserIsLoggedOutOfFacebookToo() throws Exception {
        // the manifest's Facebook init provider, which Android starts with the app (Robolectric does not)
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        AppUtils.getPreferences(Appx.context).edit().putBoolean("FACEBOOK_SIGN_IN", true).commit();
        // FACEBOOK_SIGN_IN plus a current access token mark a Facebook user, and the test waits
        // for log-out to leave no current token.
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("fb-token", "000000000000000", "fb-user",
                null, null, null, null, null, null, null, null));
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.log_out_button).performClick();
        assertFalse(new SessionManager(Appx.context).isLoggedIn());
        // the permissions are revoked, and its reply (PermissionDeleteCallback) logs out of Facebook
        SignInTest.await(() -> com.facebook.AccessToken.getCurrentAccessToken() == null);
        assertEquals(null, com.facebook.AccessToken.getCurrentAccessToken());
    }

    @Test
    public void passwordPromptOpensTheResetForTheUsersAccount() {
        // With showPassword true the screen at once starts ForgotPasswordActivity, passing the
        // session's email in the "email" extra.
        new SessionManager(Appx.context).setEmail("asha@example.com");
        Intent intent = new Intent(Appx.context, SettingActivity.class).putExtra("showPassword", true);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("asha@example.com", next.getStringExtra("email"));
    }
}
