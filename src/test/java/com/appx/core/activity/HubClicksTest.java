/*
 * Robolectric tests that tap home-screen cards, list rows and dialog buttons, then check the
 * Intent each tap starts, the dialog it shows or the rows the test server records. Before every
 * test, setUp starts a fresh TestApi, forgets the file-provider roots and signs in user "1", so
 * each screen is built against the same seeded data. Most tests find their target with row, which
 * lays a RecyclerView out at a fixed size so that its children exist. Because results load
 * asynchronously, the tests poll with await or awaitDelayed before asserting.
 * shadowOf(...).getNextStartedActivity() consumes the intents one at a time, in the order the taps
 * started them.
 */
package com.appx.core.activity;

import static com.appx.core.activity.HomeTest.await;
import static com.appx.core.activity.HomeTest.awaitDelayed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.appx.core.model.FacultyDataModel;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testseries.HelpActivity;

/** The clicks of the home screens that the hubs serve: SharedClickListener cases 8, 23, 24, 27 and ClickHandler types 4, 7, 10. */
@RunWith(RobolectricTestRunner.class)
public class HubClicksTest {
    /**
     * Runs before each test, so every test starts from a freshly started server with user "1"
     * signed in and no file-provider roots left over from an earlier share.
     */
    @Before
    public void setUp() throws Exception {
        TestApi.start();
        HomeTest.forgetFileProviderRoots();
        TestApi.signIn("1");
    }

    /**
     * The RecyclerView creates child views only after it is measured and laid out. The 1000x4000
     * box is large enough for the short seeded lists, so child i is also adapter position i. A row
     * beyond what was laid out comes back as null.
     */
    static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(i);
    }

    @Test
    public void popUpRoutesByItsType() throws Exception {
        MainActivity home = HomeTest.home();
        // The popup appears only after a delay, so this uses awaitDelayed rather than await;
        // home.popupDialog stays null until then.
        awaitDelayed(() -> home.popupDialog != null);
        // The first child of the dialog's content view is the layout that holds the cards, one
        // child per card: card 0 routes to a course and card 1 to a video link.
        LinearLayout cards = (LinearLayout) ((ViewGroup) home.popupDialog.findViewById(android.R.id.content)).getChildAt(0);
        cards.getChildAt(0).performClick();
        // The tap dismisses the popup as well as routing, and it does both before the next card is
        // tapped.
        assertFalse(home.popupDialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so the call after the second tap
        // sees only the video intent.
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(SliderCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("type"));
        assertEquals("1", course.getStringExtra("id"));
        cards.getChildAt(1).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://example.com/blog", video.getStringExtra("url"));
        assertTrue(video.getBooleanExtra("is_slider", false));
    }

    @Test
    public void studyCardOpensAFreeItemAndBuysAPaidOne() throws Exception {
        MainActivity home = HomeTest.home();
        RecyclerView study = home.findViewById(R.id.home_study);
        // Waits for both seeded study items: position 0 is the paid one and position 1 the free
        // one.
        awaitDelayed(() -> study.getAdapter() != null && study.getAdapter().getItemCount() == 2);
        View paid = row(study, 0);                                   // SSC maths formula book, 199
        paid.performClick();
        assertEquals("₹ 199", ((TextView) paid.findViewById(R.id.price)).getText().toString());
        // A paid item opens the payment dialog instead of an activity. discountItemId and
        // discountItemType record which item the dialog is for, and later payment options read
        // them.
        assertTrue(home.paymentDialog.isShowing());
        assertEquals(1, home.discountItemId);
        assertEquals(2, home.discountItemType);                     // PurchaseType.StudyMaterial
        home.paymentDialogBinding.payLaterLayout.performClick();   // pay later: the BharatX transaction for the payable
        // The pay-later record is written asynchronously, so the test polls the "paylater" table
        // for the row with item_type "2" and item_id "1".
        BuyingTestSupport.waitFor(() -> CheckoutTest.row("paylater", "item_type", "2", "item_id", "1") != null);
        // The worked number: the price shown is 199, and the stored amount is 199 multiplied by
        // 100, which is 19900.
        assertEquals("19900", CheckoutTest.row("paylater", "item_type", "2", "item_id", "1").get("amount").getAsString());
        // The test takes the order count before the tap so that checkoutAfter can pick out the
        // single order this tap creates.
        int before = BuyingTestSupport.orderCount();
        home.paymentDialogBinding.razorpayLayout.performClick();    // ordered as the study material it is
        org.json.JSONObject checkout = BuyingTestSupport.checkoutAfter(home, before);
        assertEquals("2", BuyingTestSupport.lastOrder().get("itemtype").getAsString());
        assertEquals("1", BuyingTestSupport.lastOrder().get("itemid").getAsString());
        // The checkout amount uses the same scaling as pay-later: 199 becomes 19900.
        assertEquals(19900, checkout.getLong("amount"));
        // A free item skips the payment dialog and goes straight to the PDF viewer, titled with
        // the item's name.
        row(study, 1).performClick();                                // free vocabulary list
        Intent pdf = shadowOf(home).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Free vocabulary list", pdf.getStringExtra("title"));
    }

    @Test
    public void feedPostOpensItsText() throws Exception {
        MainActivity home = HomeTest.home();
        row(home.findViewById(R.id.home_feed), 0).performClick();
        // activeDialog is the dialog the home screen is currently showing. The post's text is read
        // from its standard message view.
        AlertDialog post = (AlertDialog) home.activeDialog;
        assertTrue(post.isShowing());
        assertEquals("Maths classes move to 6 pm.", ((TextView) post.findViewById(android.R.id.message)).getText().toString());
        // The positive button is the only way the test closes the post, and the click must dismiss
        // it.
        post.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(post.isShowing());
    }

    @Test
    public void facultyRowOpensTheTeacher() throws Exception {
        // Without an intent, FacultyActivity shows the list. Fed the "faculty" Serializable extra
        // that a row tap produces, the same class shows one teacher's details.
        FacultyActivity list = Robolectric.buildActivity(FacultyActivity.class).setup().get();
        await(() -> list.adapter.getItemCount() > 0);
        row(list.findViewById(R.id.faculty_list), 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("Meera Singh", ((FacultyDataModel) next.getSerializableExtra("faculty")).getName());
        // The test rebuilds the activity from the exact intent the row tap started, so the detail
        // screen reads the model that the list passed on.
        FacultyActivity teacher = Robolectric.buildActivity(FacultyActivity.class, next).setup().get();
        assertEquals("M.Sc. Mathematics", ((TextView) teacher.findViewById(R.id.faculty_qualification)).getText().toString());
    }

    @Test
    public void youtubeSubjectOpensItsTopics() throws Exception {
        YoutubeChannelActivity youtube = Robolectric.buildActivity(YoutubeChannelActivity.class).setup().get();
        await(() -> youtube.subjects.getItemCount() > 0);
        // Row 1 is the second subject; its tap passes exam id "1" and subject id "2" on to the
        // topic screen.
        row(youtube.findViewById(R.id.third_list), 1).performClick();
        Intent next = shadowOf(youtube).getNextStartedActivity();
        assertEquals(FreeCourseTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("examid"));
        assertEquals("2", next.getStringExtra("subjectid"));
    }

    @Test
    public void courseCardSharesItsImageWithALink() throws Exception {
        MainActivity home = HomeTest.home();
        // Only the share button inside the first course row is clicked; the row itself is not.
        row(home.findViewById(R.id.home_courses), 0).findViewById(R.id.course_share).performClick();
        Application app = (Application) Appx.context;
        // The share is started on the application context rather than the activity, so the test
        // watches the application's shadow. The started intent is a chooser that wraps the send
        // intent in EXTRA_INTENT.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the course title in quotes, a newline, then a link whose inner link
        // is percent-encoded.
        assertEquals("Get the course \"SSC CGL Complete Course\" from Time Courses\n"
                + "https://links.example/?link=https%3A%2F%2Flearning.example%2Fcourses%2F1&apn=com.example.learning&amv=1",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // a file where the cache folder was: no image can be written, the link is shared all the same
        java.io.File cache = app.getCacheDir();
        // The cache directory is renamed away and an ordinary file is created at its path, so no
        // image can be written into the cache. The && makes the assertion fail if either step
        // fails.
        assertTrue(cache.renameTo(new java.io.File(cache.getPath() + "-old")) && cache.createNewFile());
        row(home.findViewById(R.id.home_courses), 0).findViewById(R.id.course_share).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Even with the image write failing, a chooser is still started, carrying the text alone.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void helpContactsOpenMailDialAndTheSite() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView contacts = help.findViewById(R.id.social_list);
        // The rows are fixed in order: 0 is mail, 1 is the dialer and 2 is the website. Each row
        // starts one intent, which is consumed in turn.
        row(contacts, 0).performClick();
        assertEquals("mailto:support@example.com", shadowOf(help).getNextStartedActivity().getData().toString());
        row(contacts, 1).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+911140000000", dial.getData().toString());
        row(contacts, 2).performClick();
        assertEquals("https://example.com/help", shadowOf(help).getNextStartedActivity().getData().toString());
    }
}
