/*
 * Drives the doubts screens against the local API server. It lists a signed-in user's doubts,
 * opens one into DoubtDetailFragment, posts a reply with a cropped image, opens that reply in full
 * and deletes it. It also removes a doubt through a separately configured doubts server and checks
 * that a delete is refused while offline. openDoubt is the shared entry point: it waits for both
 * the list and the stored exam names before clicking the first row, then waits for the comments
 * adapter.
 */
package com.appx.core.activity;

import static com.appx.core.activity.BuyingTestSupport.row;
import static com.appx.core.activity.BuyingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import app.testseries.DoubtDetailFragment;
import com.life.timecourses.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Doubts (I1): a doubt's comments newest first, a reply with an image, its full view, deleting it; the other servers and offline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the attached image
public class DoubtsTest {
    @Before
    public void signIn() throws Exception {
        TestApi.start();
        TestApi.signIn("2");
    }

    /** Opens the user's first doubt, once the exams are kept too; returned when its comments have come. */
    static DoubtDetailFragment openDoubt(DoubtsActivity activity) throws Exception {
        // The click waits until doubts are listed and DOUBT_EXAMS has been stored, so the detail
        // view opens with both available; the test later reads the exam name shown there.
        waitFor(() -> activity.list.getCount() > 0 && PreferenceManager.getDefaultSharedPreferences(activity).contains("DOUBT_EXAMS"));
        activity.list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The click puts the detail fragment into doubt_container; idling the looper first commits
        // that transaction so findFragmentById finds it.
        DoubtDetailFragment doubt = (DoubtDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.doubt_container);
        waitFor(() -> ((RecyclerView) doubt.requireView().findViewById(R.id.comments_recycler)).getAdapter() != null);
        return doubt;
    }

    /**
     * Reads the current text of a child view as a String; the view must be a TextView or the cast
     * throws.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void replyWithImageComesFirstOpensFullAndIsDeleted() throws Exception {
        DoubtsActivity activity = TestApi.fromHome(DoubtsActivity.class, R.id.home_doubts);
        View doubt = openDoubt(activity).requireView();
        RecyclerView comments = doubt.findViewById(R.id.comments_recycler);
        assertEquals("SSC", text(doubt, R.id.exam_name));
        // Read permission is granted before the upload click, so the click goes on to start an
        // activity, which receiveResult below answers.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        doubt.findViewById(R.id.upload_image).performClick();
        File image = new File(activity.getCacheDir(), "figure.png");
        // The embedded bytes become the file the crop screen reads; the class renders graphics
        // natively so that this image can be decoded.
        Files.write(image.toPath(), java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        // CropImageActivity is run directly on an intent built for that file, and its result
        // intent is what gets handed back to the doubt screen.
        Intent cropped = shadowOf(Robolectric.buildActivity(CropImageActivity.class, CropImage.activity(Uri.fromFile(image)).getIntent(activity)).setup().get()).getResultIntent();
        // Answers the activity started by the upload click with RESULT_OK and the cropped result,
        // which attaches the image to the reply being written.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, cropped);
        ((TextView) doubt.findViewById(R.id.comment)).setText("See the figure");
        doubt.findViewById(R.id.post_reply).performClick();
        // Two comments are the doubt's existing comment plus the new reply; the reply sits at
        // position 0 because comments are listed newest first.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        View reply = row(comments, 0), older = row(comments, 1);
        assertEquals("See the figure", text(reply, R.id.comment_text));
        // Posting clears the input box, and the older comment's delete button stays hidden while
        // the new reply's is used below.
        assertEquals("", text(doubt, R.id.comment));
        assertEquals(View.GONE, older.findViewById(R.id.comment_delete).getVisibility());
        reply.findViewById(R.id.comment_image).performClick();
        // The full-view intent carries the image as the server stored it, ending in .jpg although
        // the attached file was named figure.png.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("image").endsWith(".jpg")); // the server keeps the sent image
        reply.findViewById(R.id.comment_delete).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        // One comment left in the server's table shows that the removal reached the server, not
        // only the adapter.
        assertEquals(1, TestApi.server.table("doubt_comments").size());
        assertEquals("Comment Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubtsServerRemovesADoubtAndTheListIsReadAgain() throws Exception {
        // Adds a second doubt synchronously through the API client before the screen starts, so
        // the list shows two.
        app.network.api.RetrofitClient.getInstance().getApiService().callApiAddDoubt("Ratio of 2:3?", "1", "2", "Ravi", "1", "1", "", "").execute();
        // DOUBTS_API_URL points the doubts screen at the local server's address; commit writes it
        // before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(com.appx.core.Appx.context).edit()
                .putString("DOUBTS_API_URL", "http://127.0.0.1:" + TestApi.server.port() + "/").commit();
        DoubtsActivity activity = Robolectric.buildActivity(DoubtsActivity.class).setup().get();
        waitFor(() -> activity.list.getCount() == 2);
        // Long-pressing position 1 deletes the added doubt; the list is then read again and keeps
        // only the original question.
        activity.list.getOnItemLongClickListener().onItemLongClick(activity.list, null, 1, 1);
        waitFor(() -> activity.list.getCount() == 1);
        assertEquals("How to solve successive percentage change?", activity.list.getItemAtPosition(0));
    }

    @Test
    public void offlineDeleteSendsNothingAndSaysSo() throws Exception {
        DoubtsActivity activity = Robolectric.buildActivity(DoubtsActivity.class).setup().get();
        DoubtDetailFragment doubt = openDoubt(activity);
        // With no active network, deleteComment only shows the no-connection toast, and the server
        // still holds its comments.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        doubt.deleteComment("1");
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(TestApi.server.table("doubt_comments").isEmpty());
    }
}
