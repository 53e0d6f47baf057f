/*
 * Robolectric tests that build course screens from intents and check what they list. Each test
 * waits for the fragment in R.id.layout, then waits for its rows to arrive from the local server.
 * It reads the bound row views to check names, buttons, tabs, pager pages, cached preferences and
 * dialogs. setUp resets the server and the view-model factory, then signs in user "1"; tests that
 * buy something sign a new account in first, so their purchases reach no other test. Some tests
 * call the Retrofit callbacks directly with an empty body or a failure, to show that the screens
 * keep what they already had.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CoursesSupport.await;
import static com.appx.core.activity.CoursesSupport.row;
import static com.appx.core.activity.CoursesSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.utils.AppUtils;
import app.utils.SessionManager;
import app.viewmodel.BaseViewModel;
import app.viewmodel.CourseCategoriesCallback;
import app.viewmodel.MultipleCategoriesCallback;
import retrofit2.Response;
import app.testseries.ClassCoursesFragment;
import app.testseries.MyCoursesFragment;
import fragment.AllCoursesFragment;
import fragment.CategoryCoursesFragment;
import fragment.CourseCategoryFragment;
import fragment.CourseTabsFragment;
import fragment.GoogleDriveCoursesFragment;

/** E1 course lists and categories (CourseResponseCallback, CourseCategoriesCallback, MultipleCategoriesCallback). */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {
    @Before
    public void setUp() throws Exception {
        // The reset has to come first, so that signIn("1") writes its session against the server
        // and Application of this test.
        CoursesSupport.start();
        TestApi.signIn("1");
    }

    /**
     * Polls through await for up to 3 s until the fragment in R.id.layout is of the wanted type,
     * then casts it. If the wait times out, the cast throws ClassCastException when another
     * fragment is there and returns null when there is none. CoursesHubTest imports this helper,
     * so it stays static and package-visible.
     */
    static <T> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) throws InterruptedException {
        await(() -> type.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.layout)));
        return type.cast(a.getSupportFragmentManager().findFragmentById(R.id.layout));
    }

    @Test
    public void aCategorysCoursesAreListedBoughtOnesAsBought() throws Exception {
        // A fresh account buys item type 1, id 4, so course 4 shows as bought. This replaces the
        // session of user "1" that setUp signed in.
        CoursesSupport.buy(CoursesSupport.newUser(), 1, 4);
        CategorizedCourseActivity screen = Robolectric.buildActivity(CategorizedCourseActivity.class, new Intent().putExtra("category", "SSC")).setup().get();
        RecyclerView list = fragment(screen, CategoryCoursesFragment.class).list;
        View first = row(list, 0);
        // Row order follows the server's order of the SSC courses: row 0 is course 1, row 2 is
        // course 4.
        assertEquals(3, list.getAdapter().getItemCount()); // the SSC courses 1, 3 and 4
        assertEquals("SSC CGL Complete Course", text(first, R.id.name));
        // Course 1 is neither free nor bought by the new account, so its button offers the
        // purchase.
        assertEquals("Buy course", text(first, R.id.course_button));
        assertEquals("View course", text(row(list, 1), R.id.course_button)); // free
        assertEquals("Delhi Classroom Programme", text(row(list, 2), R.id.name));
        assertEquals("View course", text(row(list, 2), R.id.course_button)); // bought
    }

    @Test
    public void theCategoriesScreenListsTheCategories() throws Exception {
        CategorizedCourseActivity screen = TestApi.fromHome(CategorizedCourseActivity.class, R.id.home_course_categories);
        assertEquals("SSC", text(row(screen.categoriesView, 0), R.id.category_name));
        assertEquals("Banking", text(row(screen.categoriesView, 1), R.id.category_name));
        // a reply with no body leaves the list as it is
        BaseViewModel viewModel = new ViewModelProvider(screen).get(BaseViewModel.class);
        // Response.success(null) is a successful reply whose body is null; the callback must leave
        // the adapter's rows as they were.
        new CourseCategoriesCallback(viewModel, screen).onResponse(viewModel.apiService.getCourseCategoriesResponseModel(), Response.success(null));
        assertEquals("SSC", text(row(screen.categoriesView, 0), R.id.category_name));
    }

    @Test
    public void classCoursesHaveTabsForAllEachCategoryAndMyCourses() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("exam_id", 1)).setup().get();
        ClassCoursesFragment classCourses = fragment(screen, ClassCoursesFragment.class);
        // The tab layout is null until the fragment's view exists, and its tabs only appear once
        // the categories arrive. Waiting for exactly 4 tabs avoids reading a half-built set.
        await(() -> classCourses.tabLayout != null && classCourses.tabLayout.getTabCount() == 4);
        assertEquals("Class 1", classCourses.titleView.getText().toString());
        String[] tabs = new String[4];
        for (int i = 0; i < 4; i++) tabs[i] = String.valueOf(classCourses.tabLayout.getTabAt(i).getText());
        assertArrayEquals(new String[]{"All Courses", "SSC", "Banking", "My Courses"}, tabs);
        // pagerAdapter is a static field, so it is read from the class and holds the pages of the
        // fragment built last.
        assertTrue(ClassCoursesFragment.pagerAdapter.getItem(0) instanceof AllCoursesFragment);
        assertEquals("Banking", ((CategoryCoursesFragment) ClassCoursesFragment.pagerAdapter.getItem(2)).examCategory);
        assertTrue(ClassCoursesFragment.pagerAdapter.getItem(3) instanceof MyCoursesFragment);
    }

    @Test
    public void theAllTabListsTheClasssCourses() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // commitNow attaches AllCoursesFragment(2) at once, in place of the fragment that type 1
        // puts there, so fragment() finds it straight away.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.layout, new AllCoursesFragment(2)).commitNow();
        RecyclerView list = fragment(screen, AllCoursesFragment.class).list;
        assertEquals("Banking Foundation", text(row(list, 0), R.id.name));
        assertEquals(1, list.getAdapter().getItemCount()); // exam 2 has one course
    }

    @Test
    public void courseActivityShowsTheCategoriesForType1() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 1)).setup().get();
        CourseCategoryFragment categories = fragment(screen, CourseCategoryFragment.class);
        assertEquals("Banking", text(row(categories.list, 1), R.id.category_name));
    }

    @Test
    public void categoryTabsCacheTheCategoriesAndPageThroughThem() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 2)).setup().get();
        CourseTabsFragment tabs = fragment(screen, CourseTabsFragment.class);
        // categoryPager and its viewPager are made only after the categories load, so both are
        // awaited before the pager is read.
        await(() -> tabs.categoryPager != null && tabs.categoryPager.viewPager != null);
        assertEquals("SSC", text(row(tabs.chips, 0), R.id.category_name));
        assertEquals(2, tabs.categoryPager.viewPager.getAdapter().getCount());
        assertEquals("Banking", tabs.categoryPager.viewPager.getAdapter().getPageTitle(1));
        // The categories are cached as a JSON string under ALL_CATEGORIES_LIST; the substring
        // check needs Gson's compact form, with no spaces around the colon.
        assertTrue(AppUtils.getPreferences(screen).getString("ALL_CATEGORIES_LIST", "").contains("\"examCategory\":\"Banking\""));
    }

    @Test
    public void driveCoursesOfACategoryShowTheirPrices() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 3)).setup().get();
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.layout, new GoogleDriveCoursesFragment("SSC")).commitNow();
        GoogleDriveCoursesFragment drive = fragment(screen, GoogleDriveCoursesFragment.class);
        View first = row(drive.list, 0);
        assertEquals("Previous year papers (Drive)", text(first, R.id.pdf_note_title));
        assertEquals("₹149", text(first, R.id.pdf_note_status));
    }

    @Test
    public void anExpiredSessionSignsOutInsteadOfListing() throws Exception {
        // The token is replaced before the screen is built, so its first course request goes out
        // with "expired" and gets a 401.
        new SessionManager(Appx.context).setToken("expired");
        CategorizedCourseActivity screen = Robolectric.buildActivity(CategorizedCourseActivity.class, new Intent().putExtra("category", "SSC")).setup().get();
        CategoryCoursesFragment courses = fragment(screen, CategoryCoursesFragment.class);
        // The sign-out happens in the reply callback, so the test polls until the stored user id
        // becomes "-1".
        await(() -> "-1".equals(new SessionManager(Appx.context).getUserId()));
        assertEquals("-1", new SessionManager(Appx.context).getUserId()); // 401: the session is dropped
        assertEquals("No data available", courses.message.getText().toString());
        // No adapter is ever set, so no rows are shown; only the message text is.
        assertEquals(null, courses.list.getAdapter());
    }

    @Test
    public void categoriesThatCannotBeFetchedKeepTheCacheAndHideTheChips() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 2)).setup().get();
        CourseTabsFragment tabs = fragment(screen, CourseTabsFragment.class);
        await(() -> tabs.categoryPager != null);
        // A snapshot of the cache after the first successful load, compared after each bad reply.
        String cached = AppUtils.getPreferences(screen).getString("ALL_CATEGORIES_LIST", "");
        BaseViewModel viewModel = new ViewModelProvider(tabs).get(BaseViewModel.class);
        // The failure is delivered straight to onFailure, with no network involved. It has to
        // toast the server error and hide the chips without touching the cache.
        new MultipleCategoriesCallback(viewModel, tabs).onFailure(viewModel.apiService.getMultiCategory(), new java.io.IOException("offline"));
        assertEquals("Server error, please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tabs.chips.getVisibility());
        assertEquals(cached, AppUtils.getPreferences(screen).getString("ALL_CATEGORIES_LIST", ""));
        // so does a reply with no body
        new MultipleCategoriesCallback(viewModel, tabs).onResponse(viewModel.apiService.getMultiCategory(), Response.success(null));
        assertEquals(cached, AppUtils.getPreferences(screen).getString("ALL_CATEGORIES_LIST", ""));
    }

    @Test
    public void openingACourseOffersAnUnboughtOneAndOpensABoughtOne() throws Exception {
        CoursesSupport.buy(CoursesSupport.newUser(), 1, 2);
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // The new account bought only course 2, so opening course 1 shows the upsell dialog and
        // keeps course 1 in courseModel.
        screen.openCourse("1", "1", 0);
        await(() -> screen.upsellDialog != null);
        assertTrue(screen.upsellDialog.isShowing());
        assertEquals("1", screen.courseModel.getId());

        screen.openCourse("2", "", 0);
        // peekNextStartedActivity polls without using up the intent; getNextStartedActivity then
        // takes it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("courseid"));
    }

    @Test
    public void buyOnACategorysCourseOffersItsAddOns() throws Exception {
        CategorizedCourseActivity screen = Robolectric.buildActivity(CategorizedCourseActivity.class, new Intent().putExtra("category", "SSC")).setup().get();
        View first = row(fragment(screen, CategoryCoursesFragment.class).list, 0);
        // The click shows the dialog without waiting on the looper, so no await is needed before
        // the check.
        first.findViewById(R.id.course_button).performClick();
        assertTrue(screen.upsellDialog.isShowing());
    }
}
