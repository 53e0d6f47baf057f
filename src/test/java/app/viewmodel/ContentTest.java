/*
 * Drives the content screens under Robolectric against the ApiServer that TestApi starts. Each
 * test builds an activity, waits for its requests to fill adapters, then checks rows, started
 * intents, toasts, dialogs or rows in the server's tables. setUp hooks the app to the server,
 * calls HomeTest.forgetFileProviderRoots, and signs in user 1. Some tests sign in again as user 2
 * or 3 to get the data those users hold. await polls a condition while running the main looper,
 * and rowTitle lays a list out so its row views exist before they are read.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import android.widget.EditText;

import app.testseries.HelpActivity;
import app.testseries.CurrentAffairBytesActivity;
import com.appx.core.activity.CurrentAffairsActivity;
import com.appx.core.activity.FacultyActivity;
import com.appx.core.Appx;
import android.app.Application;
import android.net.Uri;
import com.appx.core.activity.QRScannerActivity;
import app.testseries.MyCoursesFragment;
import android.view.View;
import static org.junit.Assert.assertFalse;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;
import android.app.AlertDialog;
import static org.junit.Assert.assertTrue;
import com.appx.core.activity.FreeCourseTopicActivity;
import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.activity.YoutubeChannelActivity;
import com.appx.core.activity.MyHelpActivity;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowToast;
import com.appx.core.activity.QuickLinksActivity;
import com.appx.core.activity.WebViewActivity;
import com.life.timecourses.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The content screens of issue 8 (D3 ...), against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @Before
    public void setUp() throws Exception {
        TestApi.start();
        com.appx.core.activity.HomeTest.forgetFileProviderRoots();
        TestApi.signIn("1");
    }

    /**
     * The condition is checked up to 150 times with a 20 ms sleep each, so await gives up after
     * about 3 seconds without failing, and the assertion after it reports the problem. Each pass
     * idles the main looper so that callbacks posted from network threads run, and the last idle
     * runs anything posted after the final check.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String rowTitle(RecyclerView list, int i) {
        // A RecyclerView that is not attached has no children until it is measured and laid out.
        // The fixed 1000 by 4000 box decides how many rows are created, and i indexes laid-out
        // children, not adapter positions.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText().toString();
    }

    @Test
    public void quickLinksListAndOpen() throws Exception {
        QuickLinksActivity activity = Robolectric.buildActivity(QuickLinksActivity.class).setup().get();
        // The server returns two links. Clicking the first must start WebViewActivity with its
        // address in the "url" extra.
        await(() -> activity.adapter.getItemCount() > 0);
        RecyclerView list = (RecyclerView) activity.binding.recyclerView;
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Exam calendar", rowTitle(list, 0));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/calendar", next.getStringExtra("url"));
    }

    @Test
    public void facultyListFromServer() throws Exception {
        FacultyActivity activity = Robolectric.buildActivity(FacultyActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Meera Singh", rowTitle(activity.findViewById(R.id.faculty_list), 0));
    }

    @Test
    public void helpIssueIsSubmittedThenListed() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The FAQ list loads first. Then the raise-issue button opens the form whose subject,
        // message and name fields are filled below.
        await(() -> help.faqAdapter.getItemCount() > 0);
        assertEquals("How do I download a class?", help.faqAdapter.items.get(0).getQuestion());
        help.findViewById(R.id.raise_issue).performClick();
        ((EditText) help.binding.subjectEdit).setText("Video");
        ((EditText) help.binding.messageEdit).setText("Class 3 does not play");
        ((EditText) help.binding.nameEdit).setText("Asha");
        // The row count before submitting is the index of the new ticket, so the check does not
        // depend on tickets left by earlier tests, because the server lives for the whole JVM.
        int before = TestApi.server.table("help_tickets").size();
        help.findViewById(R.id.submit_issue).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Issue submitted successfully", ShadowToast.getTextOfLatestToast());
        // A successful submit clears the message field. The stored issue joins subject and message
        // with ": " and carries the signed-in user's id.
        assertEquals("", ((EditText) help.binding.messageEdit).getText().toString());
        JsonObject ticket = TestApi.server.table("help_tickets").get(before).getAsJsonObject();
        assertEquals("Video: Class 3 does not play", ticket.get("issue").getAsString());
        assertEquals("1", ticket.get("user_id").getAsString());

        MyHelpActivity mine = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        RecyclerView list = (RecyclerView) mine.binding.recyclerView;
        // MyHelpActivity sets its adapter only once its data arrives, so a non-null adapter means
        // the list is loaded. The new ticket is its last row.
        await(() -> list.getAdapter() != null);
        assertEquals("Video: Class 3 does not play", rowTitle(list, list.getAdapter().getItemCount() - 1));
    }

    @Test
    public void youtubeChannelPagesClassesAndSubjects() throws Exception {
        // Loading all three lists together adds exactly one row to api_quota.
        int quota = TestApi.server.table("api_quota").size();
        YoutubeChannelActivity activity = Robolectric.buildActivity(YoutubeChannelActivity.class).setup().get();
        await(() -> activity.videos.getItemCount() > 0 && activity.subjects.getItemCount() > 0 && activity.freeClasses.getItemCount() > 0);
        assertEquals(2, activity.videos.getItemCount());
        assertEquals("Number system", activity.freeClasses.items.get(0).getTitle());
        assertEquals("Maths", activity.subjects.items.get(0).getSubject());
        assertEquals(quota + 1, TestApi.server.table("api_quota").size());
        // The more button appends the next page after the first two videos, and after that page
        // the button is GONE.
        activity.findViewById(R.id.more_button).performClick();
        await(() -> activity.videos.getItemCount() > 2);
        assertEquals("Simple interest tricks", activity.videos.items.get(2).getSnippet().getTitle());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.more_button).getVisibility());
    }

    @Test
    public void youtubeTopicOpensItsMaterial() throws Exception {
        // examid and subjectid pick the topic list. Clicking the first topic's card loads its
        // material, and the first material row must open PdfViewerActivity with save_flag "1".
        Intent intent = new Intent().putExtra("examid", "1").putExtra("subjectid", "1");
        FreeCourseTopicActivity activity = Robolectric.buildActivity(FreeCourseTopicActivity.class, intent).setup().get();
        await(() -> activity.topics != null);
        RecyclerView topics = activity.findViewById(R.id.first_list);
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        assertEquals(2, activity.topics.getItemCount());
        topics.getChildAt(0).findViewById(R.id.topicrowcard).performClick();
        await(() -> activity.material != null && activity.material.getItemCount() > 0);
        RecyclerView material = activity.findViewById(R.id.second_list);   // SharedClickListener case 26 on its rows
        material.measure(0, 0);
        material.layout(0, 0, 1000, 4000);
        assertEquals("Percentages notes", ((TextView) material.getChildAt(0).findViewById(R.id.pdf_note_title)).getText().toString());
        material.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("save_flag"));
    }

    @Test
    public void bytesPagerLoadsThePageAfterTheLastCardUntilEmpty() throws Exception {
        CurrentAffairBytesActivity activity = Robolectric.buildActivity(CurrentAffairBytesActivity.class).setup().get();
        // The first page holds five bytes. Moving to index 4, the last card, loads the next page
        // and adds one item, making 6. Moving to that sixth card asks for another page, which
        // comes back empty: isLastPage is set and the adapter stays at 6.
        await(() -> activity.bytesList.size() > 0);
        assertEquals(5, activity.bytesList.size());
        activity.viewPager.setCurrentItem(4);
        await(() -> activity.bytesList.size() > 5);
        assertEquals(6, activity.bytesList.size());
        assertEquals("Rail link opened", activity.bytesList.get(5).getTitle());
        activity.viewPager.setCurrentItem(5);
        await(() -> activity.isLastPage);
        assertTrue(activity.isLastPage);
        assertEquals(6, activity.adapter.getCount());
    }

    @Test
    public void currentAffairsShowsPopUpsFiveSecondsLater() throws Exception {
        CurrentAffairsActivity activity = Robolectric.buildActivity(CurrentAffairsActivity.class).setup().get();
        // popUpCount is set when the two pop-ups arrive, but no dialog exists until the looper has
        // advanced five seconds. The dialog then lists the pop-up titles in server order.
        await(() -> activity.popUpCount > 0);
        assertEquals(2, activity.popUpCount);
        assertEquals(null, activity.popUpDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New SSC batch", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Read our blog", dialog.getListView().getAdapter().getItem(1));
    }

    @Test
    public void qrCodeUnlocksTheCourseAndShowsMyCourses() throws Exception {
        // User 3 does not own the course yet. Decoding the code unlocks it, stops the decoder,
        // hides the scanner and shows MyCoursesFragment with the course as its first item.
        TestApi.signIn("3");
        QRScannerActivity activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        activity.scannerView.decoder.decode("QR-BANK-001");
        await(() -> activity.fragmentContainer.getVisibility() == View.VISIBLE);
        assertEquals("Unlocked Banking Foundation", ((TextView) activity.findViewById(R.id.qr_message)).getText().toString());
        assertFalse(activity.scannerView.decoder.running);
        assertEquals(View.GONE, activity.scannerView.getVisibility());
        MyCoursesFragment courses = (MyCoursesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> courses.adapter.getItemCount() > 0);
        assertEquals("Banking Foundation", courses.adapter.items.get(0).getCourseName());
    }

    @Test
    public void qrCodeOfAnOwnedCourseKeepsTheScanner() throws Exception {
        // User 2 already owns the course. Validating the typed code leaves the decoder running,
        // the fragment container hidden, the message empty and the purchases table the same size.
        TestApi.signIn("2");
        QRScannerActivity activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.qr_code_input)).setText("QR-BANK-001");
        int requests = TestApi.server.table("purchases").size();
        activity.findViewById(R.id.qr_validate).performClick();
        // A condition that never holds makes await run its full 150 passes, about 3 seconds, so
        // any request or screen change has time to happen before the checks.
        await(() -> false);
        assertTrue(activity.scannerView.decoder.running);
        assertEquals(View.GONE, activity.fragmentContainer.getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.qr_message)).getText().toString());
        assertEquals(requests, TestApi.server.table("purchases").size());
    }

    @Test
    public void shareLinkCarriesTheCourseLinkAndImage() throws Exception {
        Application app = (Application) Appx.context;
        // createDynamicLink starts a chooser from the application context. The ACTION_SEND intent
        // it wraps carries the course title and the built link as text, and an image whose URI
        // uses the app's provider authority.
        new DynamicLinkViewModel(app).createDynamicLink("1", "SSC CGL Complete Course", "courses", null);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Get the course \"SSC CGL Complete Course\" from Time Courses\n"
                + "https://links.example/?link=https%3A%2F%2Flearning.example%2Fcourses%2F1&apn=com.example.learning&amv=1",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.life.timecourses.provider", image.getAuthority());
    }

    @Test
    public void helpWithoutADescriptionIsRefusedAndTheFormReset() throws Exception {
        // Only the name is filled, so the submit ends in the server-error toast, the form is
        // cleared and hidden, and no ticket row is added.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.raise_issue).performClick();
        ((EditText) help.binding.nameEdit).setText("Asha");
        int before = TestApi.server.table("help_tickets").size();
        help.findViewById(R.id.submit_issue).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Server error, please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) help.binding.nameEdit).getText().toString());
        assertEquals(View.GONE, help.binding.formLayout.getVisibility());
        assertEquals(before, TestApi.server.table("help_tickets").size());
    }

    @Test
    public void noHelpTicketsIsNoData() throws Exception {
        // User 2 has no tickets: the screen toasts "No data available" and never sets an adapter.
        TestApi.signIn("2");
        MyHelpActivity mine = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((RecyclerView) mine.binding.recyclerView).getAdapter());
    }
}
