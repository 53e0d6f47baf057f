/*
 * Checks the teacher pages UpTeacherDetailsActivity and TeacherDetailsActivity. Each course button
 * either sells the course through the payment dialog or opens it. A free course is first recorded
 * as a purchase with transaction id FREE, and one the user already owns opens directly. The
 * faculty helper walks the same route a user takes: home, faculty list, teacher, the teacher's
 * courses page. The course lists and buttons depend on purchases recorded beforehand through
 * CoursesSupport.buy for a fresh user.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CoursesSupport.row;
import static com.appx.core.activity.CoursesSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E2 a teacher's courses (TeacherCoursesAdapter, TeacherCourseClickListener) and the call-back request; the pages open from the faculty and the home instructors. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCoursesTest {
    @Before
    public void setUp() throws Exception {
        CoursesSupport.start();
    }

    /** The teacher page of faculty row i: home, "Faculty", the row, the teacher's "Courses of this teacher". */
    static UpTeacherDetailsActivity faculty(int i) throws Exception {
        // Each open call builds the activity from the intent the previous screen queued. The route
        // must therefore be followed step by step; the teacher page cannot be built directly.
        FacultyActivity list = TestApi.fromHome(FacultyActivity.class, R.id.home_faculty);
        FacultyActivity teacher = TestApi.open(list, row(list.findViewById(R.id.faculty_list), i), FacultyActivity.class);
        return TestApi.open(teacher, teacher.findViewById(R.id.faculty_courses), UpTeacherDetailsActivity.class);
    }

    @Test
    public void teacherPageListsTheTeachersCoursesAndTakesACallBackRequest() throws Exception {
        String user = CoursesSupport.newUser();
        UpTeacherDetailsActivity page = faculty(0);
        assertEquals("Meera Singh", text(page.findViewById(android.R.id.content), R.id.teacher_name));
        View first = row(page.coursesView, 0);
        assertEquals(3, page.coursesView.getAdapter().getItemCount()); // courses 1, 3 and 4 name teacher 1
        assertEquals("SSC CGL Complete Course", text(first, R.id.name));
        assertEquals("Buy course", text(first, R.id.course_button));
        assertEquals("View course", text(row(page.coursesView, 1), R.id.course_button)); // the free one
        // The share layout is hidden on the course cards of this page.
        assertEquals(View.GONE, first.findViewById(R.id.share_layout).getVisibility());
        row(page.coursesView, 1).findViewById(R.id.course_button).performClick(); // the free one is added to My courses, which opens
        CoursesSupport.await(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("3", org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getStringExtra("courseid"));
        // The free course's purchase row for this user carries FREE as its transaction id, and no
        // payment takes place.
        assertEquals("FREE", CoursesSupport.recorded("purchases", user, 1, 3).get("transactionid").getAsString());
        assertFalse(page.isFinishing());                            // the teacher's page stays beneath

        page.findViewById(R.id.request_call_back).performClick();
        // The call-back button only shows a dialog; no request is made until that dialog is used.
        assertTrue(page.callbackDialog.isShowing());
    }

    @Test
    public void aBoughtCourseReadsViewCourse() throws Exception {
        // The purchase is recorded before the page loads, so the row for the bought course reads
        // "View course" on first display.
        CoursesSupport.buy(CoursesSupport.newUser(), 1, 4);
        UpTeacherDetailsActivity page = faculty(1);
        assertEquals("Buy course", text(row(page.coursesView, 0), R.id.course_button));  // Banking Foundation
        assertEquals("View course", text(row(page.coursesView, 1), R.id.course_button)); // Delhi Classroom, bought
    }

    @Test
    public void aCourseCardOfTheTeacherDetailsPageRefreshesTheCourses() throws Exception {
        TestApi.signIn("1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second home instructor opens the older TeacherDetailsActivity, not
        // UpTeacherDetailsActivity.
        TeacherDetailsActivity page = TestApi.open(home, row(home.findViewById(R.id.home_instructors), 1), TeacherDetailsActivity.class); // Arun Das
        assertEquals("Arun Das", text(page.findViewById(android.R.id.content), R.id.teacher_name));
        View card = row(page.coursesView, 0);
        RecyclerView.Adapter<?> before = page.coursesView.getAdapter();
        card.performClick();
        // A card click reloads the courses and installs a new adapter. The wait compares adapter
        // references, because the item count alone would not show the reload.
        CoursesSupport.await(() -> page.coursesView.getAdapter() != before);
        assertNotSame(before, page.coursesView.getAdapter());
        assertEquals(2, page.coursesView.getAdapter().getItemCount());
    }

    @Test
    public void anUnboughtCourseSellsThroughThePaymentSheetABoughtOneOpens() throws Exception {
        // Here the bought course sits in the first row, so its button opens the course and the
        // unbought second row sells.
        CoursesSupport.buy(CoursesSupport.newUser(), 1, 2);
        UpTeacherDetailsActivity page = faculty(1);
        row(page.coursesView, 0).findViewById(R.id.course_button).performClick(); // Banking Foundation, bought
        assertEquals("2", org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getStringExtra("courseid"));
        row(page.coursesView, 1).findViewById(R.id.course_button).performClick(); // Delhi Classroom, 2999
        assertTrue(page.paymentDialog.isShowing());
        assertEquals("Delhi Classroom Programme", page.paymentDialogBinding.itemTitle.getText().toString());
        // The activity's coupon field is the same view as the dialog's, so coupon code on the
        // activity reads what is typed in the dialog.
        assertSame(page.paymentDialogBinding.couponEditText, page.couponEditText);
        BuyingTestSupport.coupon(page.paymentDialogBinding, "FLAT100");             // CourseCouponClickListener mode 13
        // FLAT100 takes 100 off 2999, giving ₹ 2899.
        assertEquals("₹ 2899", page.paymentDialogBinding.finalPrice.getText().toString());
    }
}
