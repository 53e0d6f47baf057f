/*
 * Robolectric tests that follow the course clicks listed in the class comment to where they lead.
 * They check the toasts and dialog state of the call-back request, the fragments swapped into
 * R.id.layout, pager page changes, started intents and the upsell dialog. Screens come from
 * intents or through TestApi from home; rows come from CoursesSupport.row, and fragments are found
 * with CourseListsTest.fragment. Each test starts from a reset server and view-model factory, with
 * user "1" signed in, unless it signs in a new account.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CourseListsTest.fragment;
import static com.appx.core.activity.CoursesSupport.await;
import static com.appx.core.activity.CoursesSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appx.core.TestApi;
import com.appx.core.model.PurchaseType;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.testseries.GoogleDriveCategoryFragment;
import fragment.CategoryCoursesFragment;
import fragment.CourseCategoryFragment;
import fragment.CourseTabsFragment;
import fragment.GoogleDriveCoursesFragment;

/**
 * The COURSES clicks that the hubs serve: SharedClickListener cases 4, 7, 11, 12, 15, 18, 19 and default, ClickHandler
 * types 3 and 8.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesHubTest {
    @Before
    public void setUp() throws Exception {
        CoursesSupport.start();
        TestApi.signIn("1");
    }

    /** Submits "", 9 and 10 digits on the screen's call-back request; the messages each one gets. */
    static void checkPhone(android.app.Activity screen, int requestButton, java.util.function.Supplier<android.app.Dialog> dialog,
                           String empty, String notTen, String sent) {
        screen.findViewById(requestButton).performClick();
        EditText phone = dialog.get().findViewById(R.id.call_back_phone);
        View submit = dialog.get().findViewById(R.id.call_back_submit);
        // Empty field first: the check on an empty number must fire before any length check.
        submit.performClick();
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        phone.setText("987654321");
        submit.performClick();
        assertEquals(notTen, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.get().isShowing());
        phone.setText("9876543210");
        submit.performClick();
        assertEquals(sent, ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.get().isShowing());
    }

    @Test
    public void callBackRequestChecksThePhoneNumber() throws Exception {
        // The two teacher screens and the drive screen share one set of messages; the
        // Exampur-style screen is checked with its own wording.
        String[] literal = {"Please Enter your phone number to continue", "Please Enter 10 digit number", "Your Request is successfully Submitted"};
        // Both teacher pages extend TeacherScreen, so one loop reads callbackDialog from either
        // with the same teacherId "1".
        for (Class<? extends TeacherScreen> page : java.util.List.of(TeacherDetailsActivity.class, UpTeacherDetailsActivity.class)) { // cases 11, 12
            TeacherScreen teacher = Robolectric.buildActivity(page, new Intent().putExtra("teacherId", "1")).setup().get();
            checkPhone(teacher, R.id.request_call_back, () -> teacher.callbackDialog, literal[0], literal[1], literal[2]);
        }
        GoogleDriveCourseActivity drive = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get(); // case 7
        checkPhone(drive, R.id.buying_search, () -> drive.callbackDialog, literal[0], literal[1], literal[2]);
        ExampurStyleCourseActivity courses = Robolectric.buildActivity(ExampurStyleCourseActivity.class).setup().get(); // case 4
        checkPhone(courses, R.id.buying_search, () -> courses.callbackDialog, "Enter your phone number", "Enter 10 digits", "Request sent successfully");
    }

    @Test
    public void aCategoryChipShowsTheCategorysCourses() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 1)).setup().get();
        row(fragment(screen, CourseCategoryFragment.class).list, 1).performClick(); // Banking (case 15)
        // The chip click only queues a fragment transaction; executing it here replaces the
        // category list before fragment() looks for the course list.
        screen.getSupportFragmentManager().executePendingTransactions();
        CategoryCoursesFragment courses = fragment(screen, CategoryCoursesFragment.class);
        assertEquals("Banking", courses.examCategory);
        assertEquals("Banking Foundation", CoursesSupport.text(row(courses.list, 0), R.id.name));
    }

    @Test
    public void aDriveCategoryChipShowsItsDriveCourses() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 3)).setup().get();
        row(fragment(screen, GoogleDriveCategoryFragment.class).list, 0).performClick(); // SSC (case 18)
        screen.getSupportFragmentManager().executePendingTransactions();
        GoogleDriveCoursesFragment drive = fragment(screen, GoogleDriveCoursesFragment.class);
        assertEquals("SSC", drive.examCategory);
        assertEquals("Previous year papers (Drive)", CoursesSupport.text(row(drive.list, 0), R.id.pdf_note_title));
    }

    @Test
    public void aCategoryTabChipTurnsThePager() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 2)).setup().get();
        CourseTabsFragment tabs = fragment(screen, CourseTabsFragment.class);
        await(() -> tabs.categoryPager != null && tabs.categoryPager.viewPager != null);
        // Page selection is synchronous, so the current item is read straight after the click.
        row(tabs.chips, 1).performClick(); // Banking (case 19)
        assertEquals(1, tabs.categoryPager.viewPager.getCurrentItem());
    }

    @Test
    public void aCategoryOfTheCategoriesScreenOpensItsCourses() throws Exception {
        CategorizedCourseActivity screen = Robolectric.buildActivity(CategorizedCourseActivity.class).setup().get();
        row(screen.categoriesView, 1).performClick(); // default case
        // The click starts the activity at once, so no await is needed before taking the intent.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategorizedCourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Banking", open.getStringExtra("category"));
    }

    @Test
    public void aCourseCardOpensItsCourse() throws Exception {
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // Replacing with the SSC list puts course 1 at row 0; that is the card clicked below.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.layout, new CategoryCoursesFragment("SSC")).commitNow();
        row(fragment(screen, CategoryCoursesFragment.class).list, 0).performClick(); // ClickHandler type 8
        await(() -> screen.upsellDialog != null);
        assertTrue(screen.upsellDialog.isShowing()); // course 1 is not bought
    }

    /** Home, Course categories, SSC: a course card and its View course open the course: a free one added to My courses, any other with its add-ons. */
    @Test
    public void aCategorysCourseCardAndViewCourseOpenTheCourse() throws Exception {
        // A fresh account owns nothing, so the free course is added to its My courses only by the
        // clicks below.
        CoursesSupport.newUser();
        CategorizedCourseActivity categories = TestApi.fromHome(CategorizedCourseActivity.class, R.id.home_course_categories);
        CategorizedCourseActivity ssc = TestApi.open(categories, row(categories.categoriesView, 0), CategorizedCourseActivity.class);
        CategoryCoursesFragment list = fragment(ssc, CategoryCoursesFragment.class);
        View free = row(list.list, 1);
        Intent opened = null;
        // The card and its View course button each open a CourseActivity for the same free course,
        // course 3. Each must forward to MyCourseActivity and finish. opened keeps the last
        // forwarded intent for the check after the loop.
        for (View control : new View[]{free, free.findViewById(R.id.course_button)}) {
            CourseActivity course = TestApi.open(ssc, control, CourseActivity.class);
            await(() -> shadowOf(course).peekNextStartedActivity() != null);
            Intent mine = opened = shadowOf(course).getNextStartedActivity();
            assertEquals(MyCourseActivity.class.getName(), mine.getComponent().getClassName());
            assertEquals("3", mine.getStringExtra("courseid"));
            assertTrue(course.getSupportFragmentManager().getFragments().isEmpty()); // no class tabs beneath
            assertTrue(course.isFinishing());                       // Back returns to the list
        }
        // Built from the intent that was forwarded, so the screen shows the account that the free
        // course was just added to.
        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class, opened).setup().get(); // the free course was added
        LinearLayout items = courses.findViewById(R.id.item_list);
        await(() -> items.getChildCount() > 0);
        // The expected text, two spaces and a check mark included, is the item as the screen
        // renders it.
        assertEquals("Free Maths Basics  ✓", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        assertEquals("3", shadowOf(courses).getNextStartedActivity().getStringExtra("courseid")); // its classes
        // Row 0 is paid and unbought, so its CourseActivity stays open behind the upsell dialog.
        CourseActivity paid = TestApi.open(ssc, row(list.list, 0), CourseActivity.class);
        await(() -> paid.upsellDialog != null);
        assertTrue(paid.upsellDialog.isShowing());
        assertFalse(paid.isFinishing());
    }

    @Test
    public void openOnABoughtStudyMaterialOpensItsPdf() throws Exception {
        // The new account buys study material 3 under the StudyMaterial purchase type key; that
        // makes its Open button show the PDF.
        CoursesSupport.buy(CoursesSupport.newUser(), PurchaseType.StudyMaterial.getKey(), 3);
        StudyMaterialActivity screen = Robolectric.buildActivity(StudyMaterialActivity.class, new Intent().putExtra("type", "2")).setup().get();
        View open = row(screen.list, 0).findViewById(R.id.study_open);
        open.performClick(); // ClickHandler type 3
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Banking awareness capsule", pdf.getStringExtra("title"));
        assertTrue(pdf.getStringExtra("url").endsWith("/files/capsule.pdf"));
        // The click disables the button and re-enables it after a delay. Idling the main looper
        // 2600 ms runs past the 2.5 s mentioned in the comment, so the re-enable has run before
        // the check.
        assertFalse(open.isEnabled()); // enabled again 2.5 s later
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        assertTrue(open.isEnabled());
    }
}
