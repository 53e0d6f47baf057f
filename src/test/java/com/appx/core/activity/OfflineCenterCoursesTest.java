/*
 * Robolectric tests of the offline-centre courses screen, run against seeded data. Each test opens
 * OfflineCenterCoursesActivity either from home or directly, with or without a "centreId" extra.
 * It then reads rows of coursesView through row and text and checks texts, badge visibility, the
 * button background, the started intent or the buy sheet. The data supplies a centre with a single
 * course, whose id the bought case reads back as "4", and a second centre with no courses.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CoursesSupport.row;
import static com.appx.core.activity.CoursesSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E3 an offline centre's courses (OfflineCenterCoursesAdapter). */
@RunWith(RobolectricTestRunner.class)
public class OfflineCenterCoursesTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test; tests needing a signed-in user sign in afterwards themselves.
        CoursesSupport.start();
    }

    @Test
    public void centreListsItsCoursesForSale() throws Exception {
        TestApi.signIn("1");
        OfflineCenterCoursesActivity screen = TestApi.fromHome(OfflineCenterCoursesActivity.class, R.id.home_offline_centres);
        assertEquals("Delhi Centre", text(row(screen.centresView, 0), R.id.category_name));
        View card = row(screen.coursesView, 0);
        // The default centre offers exactly one course.
        assertEquals(1, screen.coursesView.getAdapter().getItemCount());
        assertEquals("Delhi Classroom Programme", text(card, R.id.offlineCenterCourseName));
        assertEquals("Classroom teaching", text(card, R.id.offlineCenterCourseFeature1));
        assertEquals("Buy course", text(card, R.id.offlineCenterCourseButton));
        // Both badges show for a course the user has not bought; the bought case expects the EMI
        // badge GONE.
        assertEquals(View.VISIBLE, card.findViewById(R.id.offlineCenterCourseEMI).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.offlineCenterCourseLive).getVisibility());
    }

    @Test
    public void aBoughtCourseReadsViewCourseWithoutEmi() throws Exception {
        // The new user buys course 4, the one this centre lists, so its row switches to the bought
        // state.
        CoursesSupport.buy(CoursesSupport.newUser(), 1, 4);
        // The centre id goes straight in as an extra, skipping the home screen.
        OfflineCenterCoursesActivity screen = Robolectric.buildActivity(OfflineCenterCoursesActivity.class, new Intent().putExtra("centreId", "1")).setup().get();
        View card = row(screen.coursesView, 0);
        assertEquals("View course", text(card, R.id.offlineCenterCourseButton));
        assertEquals(View.GONE, card.findViewById(R.id.offlineCenterCourseEMI).getVisibility());
        // A separately created holder stands in for a recycled row: it is first painted blue like
        // an unbought row, then bound to position 0, and the binding must repaint it bought_green,
        // or a reused row would keep the old colour.
        RecyclerView.ViewHolder reused = screen.coursesView.getAdapter().createViewHolder(screen.coursesView, 0);
        TextView button = reused.itemView.findViewById(R.id.offlineCenterCourseButton);
        button.setBackgroundResource(R.drawable.round_button_blue); // as the row of an unbought course had it
        screen.coursesView.getAdapter().onBindViewHolder(reused, 0);
        // The cast throws ClassCastException if binding leaves anything other than a plain
        // ColorDrawable.
        assertEquals(screen.getColor(R.color.bought_green), ((android.graphics.drawable.ColorDrawable) button.getBackground()).getColor());
        // A bought course's button opens MyCourseActivity, with the course id passed as the string
        // extra "courseid".
        card.findViewById(R.id.offlineCenterCourseButton).performClick();
        Intent open = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("courseid"));
    }

    @Test
    public void aCentreWithoutCoursesShowsNone() throws Exception {
        TestApi.signIn("1");
        // Centre "2" has no courses in the seeded data.
        OfflineCenterCoursesActivity screen = Robolectric.buildActivity(OfflineCenterCoursesActivity.class, new Intent().putExtra("centreId", "2")).setup().get();
        // The adapter stays null until the server answers, so the test waits for it before reading
        // counts.
        CoursesSupport.await(() -> screen.coursesView.getAdapter() != null);
        // Name and address share one TextView, joined by a newline; the view is found from the
        // content root.
        assertEquals("Patna Centre\nBoring Road, Patna", text(screen.findViewById(android.R.id.content), R.id.offline_centre_name));
        assertEquals(0, screen.coursesView.getAdapter().getItemCount());
    }

    @Test
    public void buyOffersTheCourseAloneOrWithItsBook() throws Exception {
        TestApi.signIn("1");
        // With no centreId extra the screen still lists the course seen in the other tests.
        OfflineCenterCoursesActivity screen = Robolectric.buildActivity(OfflineCenterCoursesActivity.class).setup().get();
        row(screen.coursesView, 0).findViewById(R.id.offlineCenterCourseButton).performClick();
        com.google.android.material.bottomsheet.BottomSheetDialog sheet =
                (com.google.android.material.bottomsheet.BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The with-book option shows, so the course offers a book.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.options_buy_with_book).getVisibility());
        sheet.findViewById(R.id.options_buy_course).performClick(); // OfflineCourseClickListener mode 0
        // 0 in bookSelected marks the course bought on its own.
        assertEquals(0, screen.bookSelected);
        assertEquals("Delhi Classroom Programme", screen.paymentDialogBinding.itemTitle.getText().toString());
        // The activity's couponEditText is the same view as the dialog binding's, so a coupon read
        // from either field matches.
        assertSame(screen.paymentDialogBinding.couponEditText, screen.couponEditText);
    }
}
