/*
 * Exercises the downloads screen. A PDF saved from the viewer is fetched over HTTP from the local
 * server, listed, opened and deleted after a confirmation dialog, and a video file is listed in a
 * separate list. The row adapter's expiry rule, status labels, progress, speed and remaining-time
 * text are checked with proxy tasks. open is the shared path: it starts PdfViewerActivity with
 * save_flag 1, clicks its save button, and starts DownloadsActivity with the intent that click
 * produced. task builds a Download through a dynamic proxy, so a row can be shown in any Status
 * without a real download.
 */
package com.appx.core.activity;

import static com.appx.core.activity.BuyingTestSupport.row;
import static com.appx.core.activity.BuyingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.appx.core.model.NewDownloadModel;
import com.google.gson.Gson;
import com.life.timecourses.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;

import app.download.DownloadAdapter;
import app.download.VideoFiles;

/** Downloads (J1): a saved PDF downloads over HTTP, opens and is deleted after confirmation; its row's rules. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @Before
    public void start() throws Exception {
        TestApi.start();
    }

    /** A PDF that may be saved, as a topic PDF row opens it (SharedClickListener case 26): its Download button opens the download list with it. */
    static DownloadsActivity open(String file, String title) {
        // save_flag 1 marks the PDF as one that may be saved; the url points at a file served by
        // the test server.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:" + TestApi.server.port() + "/files/" + file).putExtra("title", title)
                .putExtra("save_flag", "1");
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        viewer.findViewById(R.id.pdf_save).performClick();
        // The downloads activity is built from the intent the save click started, so it gets the
        // url and title from the viewer rather than from the test.
        return Robolectric.buildActivity(DownloadsActivity.class, shadowOf(viewer).getNextStartedActivity()).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void pdfDownloadsOpensAndIsDeletedOnceConfirmed() throws Exception {
        DownloadsActivity activity = open("notes_dl.pdf", "Notes");
        RecyclerView list = activity.findViewById(R.id.pdf_list);
        // The row is read only once the task reports COMPLETED, because its status and action text
        // differ before that.
        waitFor(() -> activity.adapter.getItemCount() == 1 && activity.adapter.items.get(0).task.getStatus() == Status.COMPLETED);
        View pdf = row(list, 0);
        assertEquals("Notes", text(pdf, R.id.title));
        assertEquals("Done", text(pdf, R.id.status));
        assertEquals("View PDF", text(pdf, R.id.action_text));
        File file = new File(activity.getDownload(activity.adapter.items.get(0).task.getUrl()).getSavedPath());
        // The completed file must be over 1 KB; the last test shows that a completed download too
        // small to be the file is removed as a failure.
        assertTrue(file.length() > 1024);
        // Opening the downloads screen again from home finds the same single entry, so the saved
        // list outlives the activity that started the download.
        DownloadsActivity listed = TestApi.fromHome(DownloadsActivity.class, R.id.home_downloads); // the list, from the home screen
        waitFor(() -> listed.adapter.getItemCount() == 1);
        pdf.findViewById(R.id.action_button).performClick();
        assertEquals(activity.adapter.items.get(0).task.getUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // Remove is clicked twice: the negative button of the first dialog cancels, and only the
        // positive button of the second dialog deletes.
        pdf.findViewById(R.id.remove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pdf.findViewById(R.id.remove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 0);
        // The confirmed delete removes the file on disk and the saved entry, not only the row.
        assertFalse(file.exists());
        assertTrue(activity.viewModel.getDownloadList(DownloadsActivity.PDF).isEmpty());
    }

    @Test
    public void aVideoDownloadIsListedApartAndDeletedOnceConfirmed() throws Exception {
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        // VideoFiles.download returns the target file. Its row appears in the files adapter, not
        // the PDF adapter, which is checked to stay empty after the delete.
        File video = VideoFiles.download(activity, "http://127.0.0.1:" + TestApi.server.port() + "/files/a2.mp3?downloads", "Clip");
        waitFor(() -> activity.files.getItemCount() == 1 && activity.files.items.get(0).model.getStatus() == Status.COMPLETED);
        View row = row(activity.findViewById(R.id.file_list), 0);
        assertEquals(video.getName(), text(row, R.id.title));
        row.findViewById(R.id.remove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.files.getItemCount() == 0);
        assertFalse(video.exists());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void expiresAfterItsDateUnlessBlankOrZero() {
        DownloadAdapter adapter = new DownloadAdapter(null, null, null);
        // Only the past date expires; each of the other values either means no expiry or lies
        // ahead.
        for (String never : new String[]{"", "0", "0000-00-00", "2999-12-31"}) assertFalse(adapter.isExpired(expiring(never)));
        assertTrue(adapter.isExpired(expiring("2000-01-01")));
    }

    static NewDownloadModel expiring(String date) {
        // Builds the model from JSON so that only the expiration changes between cases.
        return new Gson().fromJson("{\"name\":\"n\",\"downloadLink\":\"u\",\"expiration\":\"" + date + "\"}", NewDownloadModel.class);
    }

    static Download task(Status status, int progress) {
        // getUrl returns the same url as the model saved in the row test, so the adapter can match
        // the task to that entry. getId and hashCode both return 7, so every task made here is the
        // same row, and all other calls return 0L.
        return (Download) Proxy.newProxyInstance(Download.class.getClassLoader(), new Class[]{Download.class}, (p, m, a) -> switch (m.getName()) {
            case "getUrl" -> "http://127.0.0.1/x.pdf";
            case "getStatus" -> status;
            case "getProgress" -> progress;
            case "getId", "hashCode" -> 7;
            default -> 0L;
        });
    }

    @Test
    public void rowsShowStatusProgressSpeedTimeLeftAndTheirAction() {
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        // Saving a model with the proxy's url first gives addOrUpdate an entry to attach each task
        // to.
        activity.viewModel.saveDownload(new NewDownloadModel("X", null, "http://127.0.0.1/x.pdf", "x.pdf"), DownloadsActivity.PDF);
        String[][] rows = {{"PAUSED", "Paused", "Resume"}, {"FAILED", "Error", "Retry"}, {"QUEUED", "Waiting in Queue", "Pause"}};
        for (String[] r : rows) {
            // Progress -1 is shown as 0%; every pass updates the same row at position 0 because
            // all the tasks share id 7.
            activity.adapter.addOrUpdate(task(Status.valueOf(r[0]), -1));
            // Worked numbers: 65,000 ms left is 65 s, shown as 1 min 5 s; 1536 bytes per second is
            // 1536 / 1024 = 1.5 KB/s.
            activity.adapter.updateProgress(task(Status.valueOf(r[0]), -1), 65_000, 1536);
            View row = row(activity.findViewById(R.id.pdf_list), 0);
            // The status name is the failure message, so a mismatch names the status being tested.
            assertEquals(r[0], r[1], text(row, R.id.status));
            assertEquals(r[2], text(row, R.id.action_text));
            assertEquals("0%", text(row, R.id.progress));
            assertEquals("1 min 5 s left", text(row, R.id.remaining_time));
            assertEquals("1.5 KB/s", text(row, R.id.download_speed));
        }
    }

    @Test
    public void aCompletedDownloadTooSmallToBeTheFileIsRemoved() throws Exception {
        // tiny.png is served where a PDF is expected; it completes, but is too small to be the
        // file, so the adapter reports an error.
        DownloadsActivity activity = open("tiny.png", "Tiny");
        waitFor(() -> activity.adapter.getItemCount() == 1 && activity.adapter.items.get(0).task.getStatus() == Status.COMPLETED);
        // Row 0 is bound before the toast is checked; the entry is then gone from the adapter and
        // the saved list after the clock moves one second.
        row(activity.findViewById(R.id.pdf_list), 0);
        assertEquals("Error while downloading", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> activity.adapter.getItemCount() == 0);
        assertTrue(activity.viewModel.getDownloadList(DownloadsActivity.PDF).isEmpty());
    }
}
