/*
 * Runs the signed-in home screen against the local API server and checks what it loads and opens.
 * That covers sliders, categories, instructors, the feed, stored pop-ups, the blocked-app report,
 * the header's categories, search and settings buttons, and the job notification list with its
 * open and share actions. home() starts MainActivity and waits until all five views have content,
 * so each test starts from a loaded screen. await and awaitDelayed poll a condition, idle the main
 * looper and give up silently after a bound, leaving the next assertion to fail. Pop-ups are held
 * back for a delay, which is why their tests move the clock.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.life.timecourses.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.Manifest;
import android.app.AlertDialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import app.testseries.JobNotificationFragment;
import app.testseries.WebViewFragment;
import app.utils.AppUtils;

/** The home screen of issue 8 (D1, D2, D4, D6, D9, D11), against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() throws Exception {
        TestApi.start();
        TestApi.signIn("1");
    }

    /** FileProvider keeps the first test's cache folder in a static map; each test has its own folder. */
    public static void forgetFileProviderRoots() throws Exception {
        // Clears FileProvider's private static sCache by reflection, so the next lookup builds its
        // roots from the current test's folder; it throws NoSuchFieldException if that field is
        // absent.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 passes of 20 ms sleep, about 3 s of real time. The looper is idled each pass
        // so posted callbacks run, but the Robolectric clock does not move.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits while the clock moves on (HomePopUpCallback shows the pop-ups 3 seconds after they arrive). */
    static void awaitDelayed(BooleanSupplier done) throws InterruptedException {
        // Up to 100 passes, each moving the Robolectric clock 100 ms, about 10 s in all, which is
        // past the 3-second pop-up delay; it stops early once done holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static MainActivity home() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All five conditions must hold because the tests that follow read from each list and from
        // the slider.
        await(() -> home.feed.getItemCount() > 0 && home.categories.getItemCount() > 0 && home.instructors.getItemCount() > 0
                && ((LinearLayout) home.findViewById(R.id.home_slider_items)).getChildCount() > 0 && home.courses.getItemCount() > 0);
        return home;
    }

    @Test
    public void dashboardShowsSlidersCategoriesAndInstructors() throws Exception {
        MainActivity home = home();
        LinearLayout slides = home.findViewById(R.id.home_slider_items);
        // Two slides come from the server; the whole slider list is also cached in SLIDER_LIST.
        assertEquals(2, slides.getChildCount());
        assertEquals("SSC CGL batch", ((TextView) slides.getChildAt(0)).getText().toString());
        assertTrue(AppUtils.getPreferences(Appx.context).getString("SLIDER_LIST", "").contains("Banking foundation"));
        assertEquals("Banking", home.categories.items.get(1).getTitle());
        assertEquals("Meera Singh", home.instructors.items.get(0).getName());
        // The video response is stored separately and may arrive after home() returns, so it is
        // awaited before the assertion.
        await(() -> AppUtils.getPreferences(Appx.context).getString("YOUTUBE_RESPONSE", "").contains("Percentages in 20 minutes"));
        assertTrue(AppUtils.getPreferences(Appx.context).getString("YOUTUBE_RESPONSE", "").contains("Percentages in 20 minutes"));
        // No activity was started, so a plain launch with no blocked package opens nothing else.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aPopUpStoredAsShownIsNotShownAgain() throws Exception {
        // The stored list marks pop-up 1 as shown, so only the server's other pop-up becomes a
        // card.
        AppUtils.getPreferences(Appx.context).edit().putString("POP_UP_LIST",
                "[{\"id\":\"1\",\"title\":\"New SSC batch\",\"typeFlag\":\"1\",\"shown\":true}]").commit();
        MainActivity home = home();
        awaitDelayed(() -> home.popupDialog != null);
        LinearLayout cards = (LinearLayout) ((android.view.ViewGroup) home.popupDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, cards.getChildCount());
        assertEquals("Read our blog", ((TextView) cards.getChildAt(0)).getText().toString());
        // Two pop-ups are stored, not three: the server's pop-up 1 is merged with the stored one
        // rather than added again.
        assertEquals(2, home.popUpViewModel.getPopUps().size()); // each pop-up stored once
    }

    @Test
    public void popUpsAreShownAfterTheyAreStored() throws Exception {
        MainActivity home = home();
        awaitDelayed(() -> home.popupDialog != null);
        assertTrue(AppUtils.getPreferences(Appx.context).getString("POP_UP_LIST", "").contains("Read our blog"));
        assertTrue(home.popupDialog.isShowing());
        LinearLayout cards = (LinearLayout) ((android.view.ViewGroup) home.popupDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, cards.getChildCount());
        assertEquals("New SSC batch", ((TextView) cards.getChildAt(0)).getText().toString());
    }

    /** Issue 29: pop-ups shown once are stored as shown and do not come back on the next launch. */
    @Test
    public void popUpsShownOnceAreNotShownOnTheNextLaunch() throws Exception {
        MainActivity first = home();
        awaitDelayed(() -> first.popupDialog != null);
        // After the first showing, no entry is still stored as unshown.
        assertFalse(AppUtils.getPreferences(Appx.context).getString("POP_UP_LIST", "").contains("\"shown\":false"));
        MainActivity again = home();
        awaitDelayed(() -> again.popupDialog != null);
        // On the second launch every pop-up is marked shown, so no dialog is created and
        // popupDialog stays null even after the full wait.
        assertEquals(null, again.popupDialog);
    }

    @Test
    public void feedListsThePosts() throws Exception {
        MainActivity home = home();
        assertEquals("Class schedule updated", home.feed.items.get(0).getTitle());
        assertEquals(2, home.feed.getItemCount());
    }

    @Test
    public void installedBlockedAppIsReported() throws Exception {
        PackageInfo recorder = new PackageInfo();
        // Installing this package before the home screen starts is what the blocked-app check
        // finds and reports.
        recorder.packageName = "com.example.screenrecorder";
        shadowOf(Appx.context.getPackageManager()).installPackage(recorder);
        MainActivity home = home();
        Intent[] next = new Intent[1];
        // peekNextStartedActivity leaves the intent in the queue; the one-element array lets the
        // lambda hand it out.
        await(() -> (next[0] = shadowOf(home).peekNextStartedActivity()) != null);
        assertEquals(CheckActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Blocked Apps", next[0].getStringExtra("title"));
        assertEquals("Screen Recorder (com.example.screenrecorder)", next[0].getStringExtra("message"));
    }

    @Test
    public void headerOpensCategoriesSearchAndSettings() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.home_preferences).performClick();
        Intent categories = shadowOf(home).getNextStartedActivity();
        // Each intent the header starts is launched as a real activity so that its content can be
        // checked.
        PreferenceCategoryActivity preferences = Robolectric.buildActivity(PreferenceCategoryActivity.class, categories).setup().get();
        await(() -> preferences.categories.getItemCount() > 0);
        assertEquals("SSC", preferences.categories.items.get(0).getTitle());

        home.findViewById(R.id.home_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("Dashboard", search.getStringExtra("ScreenName"));
        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searchActivity.findViewById(R.id.search_input)).setText("maths");
        searchActivity.findViewById(R.id.search_go).performClick();
        await(() -> searchActivity.results.getItemCount() > 0);
        assertEquals("SSC maths book", searchActivity.results.items.get(0).getTitle());

        // Clicking the positive button of the password dialog starts SettingActivity with
        // showPassword true and dismisses the dialog.
        home.findViewById(R.id.home_settings).performClick();
        ((AlertDialog) home.passwordDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("showPassword", false));
        assertTrue(!home.passwordDialog.isShowing());
    }

    @Test
    public void jobNotificationsListOpenAndShare() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.home_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JobNotificationFragment jobs = (JobNotificationFragment) home.getSupportFragmentManager().findFragmentByTag("NotificationFragment");
        await(() -> jobs.jobAdapter != null && jobs.jobAdapter.getItemCount() > 0);
        assertEquals(2, jobs.jobAdapter.getItemCount());
        RecyclerView list = jobs.binding.jobsRecycler;
        // The RecyclerView is measured and laid out by hand so its rows exist for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.job_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.cf_fragment_container);
        assertTrue(page instanceof WebViewFragment);
        assertEquals("https://example.com/ssc-cgl", page.requireArguments().getString("url"));

        // With write permission granted, the share click starts a share intent at once instead of
        // asking for permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.getChildAt(1).findViewById(R.id.job_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        // The text may be wrapped in a chooser, so it is read from the inner intent in
        // EXTRA_INTENT when present, otherwise from the intent itself.
        String text = share.getParcelableExtra(Intent.EXTRA_INTENT) != null
                ? ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT) : share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Job vacancy from Bright Path Academy \"SSC CHSL 2024 notification \"\nhttps://example.com/ssc-chsl\nDownload the app", text);
    }

    @Test
    public void sharingAJobWithoutStoragePermissionOnlyAsksForIt() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.home_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JobNotificationFragment jobs = (JobNotificationFragment) home.getSupportFragmentManager().findFragmentByTag("NotificationFragment");
        await(() -> jobs.jobAdapter != null && jobs.jobAdapter.getItemCount() > 0);
        RecyclerView list = jobs.binding.jobsRecycler;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.job_share).performClick();
        // Without the permission, the only started activity is the permission request with request
        // code 9, and no share follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(9, shadowOf(home).getLastRequestedPermission().requestCode);
    }
}
