/*
 * Robolectric tests of the live-class lists, a course's class list with its stream and quality
 * dialog, and the live-doubt screen. Each test begins with LiveSupport.start. The screen helper
 * opens LiveClassesActivity, either by a home tap or from a given intent, and waits for its
 * NavigationScreen fragment to fill. The row helper binds a detached view holder, so any adapter
 * position can be clicked without layout. The doubt tests write doubt status and link values into
 * the realtime database through LiveSupport.ref. They then check what the screen shows and which
 * rows appear in the test server's live_doubts and live_doubt_timers tables.
 */
package com.appx.core.activity;

import static com.appx.core.activity.LiveSupport.LIVE_DB;
import static com.appx.core.activity.LiveSupport.await;
import static com.appx.core.activity.LiveSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.life.timecourses.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import app.utils.AppUtils;
import fragment.NavigationScreen;
import viewmodel.AskDoubtCallback;

/** F1 the live-class lists and F7 live doubts. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassesTest {
    @Before
    public void setUp() throws Exception {
        LiveSupport.start();
    }

    /**
     * A null intent means "open from the home screen's live-classes tile"; any other intent builds
     * the activity directly with it. The list fragment sits in R.id.nav_container, and this helper
     * waits until its adapter holds at least one item.
     */
    static NavigationScreen screen(Intent intent) throws Exception {
        LiveClassesActivity page = intent == null ? TestApi.fromHome(LiveClassesActivity.class, R.id.home_live_classes)
                : Robolectric.buildActivity(LiveClassesActivity.class, intent).setup().get();
        NavigationScreen screen = (NavigationScreen) page.getSupportFragmentManager().findFragmentById(R.id.nav_container);
        await(() -> screen.adapter.getItemCount() > 0);
        return screen;
    }

    /**
     * This creates a view holder of view type 0 and binds it at the given position, so the
     * returned itemView is detached from the list but carries the bound click listeners. That only
     * works for adapters that serve a single view type.
     */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** F1: the live classes, all or one exam's (LiveClassViewModel), kept in the cache. */
    @Test
    public void liveClassListShowsAllOrOneExamsClasses() throws Exception {
        // All classes, opened from the home tile: the seed holds two.
        NavigationScreen all = screen(null);
        assertEquals(2, all.adapter.getItemCount());
        View first = row(all.getView().findViewById(R.id.nav_list), 0);
        assertEquals("Live: Profit and loss", ((TextView) first.findViewById(R.id.live_class_title)).getText().toString());
        // The whole list is cached as text under "NAVIGATION_LIVE_CLASS", including the second
        // class, not only the row that was bound.
        assertTrue(AppUtils.getPreferences(Appx.context).getString("NAVIGATION_LIVE_CLASS", "").contains("Live: Error spotting"));
        assertEquals(View.GONE, all.getView().findViewById(R.id.nav_progress).getVisibility());

        // The "exam" extra filters the list: exam "2" keeps one class of the two.
        NavigationScreen exam = screen(new Intent().putExtra("exam", "2"));
        assertEquals(1, exam.adapter.getItemCount());
        assertEquals("Live: Error spotting", exam.adapter.items.get(0).getTitle());
    }

    /** F1 SharedClickListener case 25: a tap opens the class on the YouTube live screen. */
    @Test
    public void tappingALiveClassOpensItsPlayer() throws Exception {
        // An empty intent takes the non-home branch of screen but gives the same unfiltered list.
        // Row 1 is the second class.
        NavigationScreen all = screen(new Intent());
        row(all.getView().findViewById(R.id.nav_list), 1).performClick();
        Intent opened = shadowOf(all.requireActivity()).getNextStartedActivity();
        assertEquals(LivePlayer2Activity.class.getName(), opened.getComponent().getClassName());
        // The extra's key is literally "model.getVideoId()", and it carries the class's video id,
        // "2".
        assertEquals("2", opened.getStringExtra("model.getVideoId()"));
        assertEquals("Live: Error spotting", opened.getStringExtra("title"));
    }

    /** F1: a bought course's classes (a tap in "My courses"), live, to come and recorded (CourseViewModel2.fetchLiveUpcoming); none for another course. */
    @Test
    public void courseLiveClassesAreListedByState() throws Exception {
        // This opens course 1's class list, which holds three classes: live, upcoming and
        // recorded, in that order.
        LiveClassesActivity page = LiveSupport.courseClasses(1);
        await(() -> page.helper.getItemCount() == 3);
        RecyclerView list = page.findViewById(R.id.course_live_list);
        assertEquals("Live now", ((TextView) row(list, 0).findViewById(R.id.live_video_status)).getText().toString());
        assertEquals("Upcoming", ((TextView) row(list, 1).findViewById(R.id.live_video_status)).getText().toString());
        assertEquals("Percentages (recorded)", page.helper.items.get(2).getTitle());

        // An unknown course id, "99", gives no classes, and the empty view becomes visible instead
        // of the list.
        LiveClassesActivity none = Robolectric.buildActivity(LiveClassesActivity.class, new Intent().putExtra("courseid", "99")).setup().get();
        await(() -> none.findViewById(R.id.course_live_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, none.helper.getItemCount());
    }

    /** F1 LiveVideoClickListener: a live class offers its streams, a recorded one its qualities; "Notes" opens the PDF. */
    @Test
    public void courseClassesOfferStreamsQualitiesAndNotes() throws Exception {
        LiveClassesActivity page = LiveSupport.courseClasses(1);
        await(() -> page.helper.getItemCount() == 3);
        RecyclerView list = page.findViewById(R.id.course_live_list);
        // A live class opens the shared dialog, listing one button per stream.
        row(list, 0).performClick(); // live: its two streams
        assertTrue(page.helper.dialog.isShowing());
        RecyclerView streams = page.helper.dialog.findViewById(R.id.qualityButtonRecycler);
        assertEquals(2, streams.getAdapter().getItemCount());
        // Stream row 1 is the second stream, whose URL ends in the 720 file. Choosing it both
        // starts the player and dismisses the dialog.
        row(streams, 1).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ExoLiveActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("/files/v1/720.mp4"));
        assertFalse(page.helper.dialog.isShowing());

        // The recorded class reuses page.helper.dialog but fills it with quality rows, the first
        // labelled "360p".
        row(list, 2).performClick(); // recorded: its qualities
        RecyclerView qualities = page.helper.dialog.findViewById(R.id.qualityButtonRecycler);
        assertEquals("360p", ((TextView) row(qualities, 0).findViewById(R.id.row_title)).getText().toString());
        // The close button dismisses the dialog without starting anything.
        page.helper.closeButton.performClick();
        assertFalse(page.helper.dialog.isShowing());

        // The notes button inside the live row opens the class's notes PDF, not the player.
        row(list, 0).findViewById(R.id.live_video_notes).performClick();
        Intent notes = shadowOf(page).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), notes.getComponent().getClassName());
        assertTrue(notes.getStringExtra("url").endsWith("/files/class1-notes.pdf"));
    }

    /**
     * Builds the body a doubt post sends: the selected course name, the signed-in user id and the
     * doubt's node key. firebaseNode must already be set, or "nodeKey" is written as null.
     */
    static JsonObject doubt(CourseLiveDoubtsActivity page) {
        JsonObject body = new JsonObject();
        body.addProperty("exam", page.dialogBinding.courseSpinner.getSelectedItem().toString());
        body.addProperty("userId", page.loginManager.getUserId());
        body.addProperty("nodeKey", page.firebaseNode);
        return body;
    }

    /**
     * F7: the form's choices come from the server; a posted doubt (AskDoubtCallback) blocks asking
     * until the teacher closes its node (status 0), which the server hears (CustomResponseFlagCallback).
     */
    @Test
    public void liveDoubtIsPostedFollowedAndClosed() throws Exception {
        CourseLiveDoubtsActivity page = LiveSupport.fromCourse(1, R.id.open_live_doubts, CourseLiveDoubtsActivity.class);
        // The ask button is enabled only after the form's choices have loaded: two courses, with
        // "Maths" selected as the subject.
        await(() -> page.askButton.isEnabled());
        assertEquals(2, page.dialogBinding.courseSpinner.getAdapter().getCount());
        assertEquals("Maths", page.dialogBinding.subjectSpinner.getSelectedItem().toString());

        // push().getKey() makes a fresh unique key. The test assigns it before posting, since both
        // the body and the node listener use it.
        page.firebaseNode = page.firebaseViewModel.databaseRoot.push().getKey(); // as SharedClickListener case 3 does first
        // Status 1 on the node marks the doubt as open.
        LiveSupport.ref(LIVE_DB, "liveDoubts/" + page.firebaseNode + "/status").setValue(1L);
        // The timer count is taken first so the test can later find exactly one new record.
        int timers = TestApi.server.table("live_doubt_timers").size();
        page.askButton.performClick();
        // The ask tap opens the form, but the test posts through the API service itself and hands
        // the reply to AskDoubtCallback, as the post button would.
        page.viewModel.apiService.postLiveDoubt(doubt(page)).enqueue(new AskDoubtCallback(page, page.viewModel));
        // On success the callback closes the form and disables asking while the doubt stays open.
        await(() -> !page.dialog.isShowing() && !page.askButton.isEnabled());
        assertEquals("Doubt posted", page.status.getText().toString());

        // Writing liveUrl on the node updates the status line through R.string.doubt_live. idle()
        // delivers the database callback before the text is read.
        LiveSupport.ref(LIVE_DB, "liveDoubts/" + page.firebaseNode + "/liveUrl").setValue("https://meet.example/d1");
        idle();
        assertEquals(page.getString(R.string.doubt_live, "https://meet.example/d1"), page.status.getText().toString());
        // Status 0 closes the doubt. The screen re-enables asking and reports the end to the
        // server, which adds a live_doubt_timers row whose node_key is this node.
        LiveSupport.ref(LIVE_DB, "liveDoubts/" + page.firebaseNode + "/status").setValue(0L);
        await(() -> page.askButton.isEnabled());
        JsonArray ended = TestApi.server.table("live_doubt_timers");
        assertEquals(timers + 1, ended.size());
        assertEquals(page.firebaseNode, ended.get(ended.size() - 1).getAsJsonObject().get("node_key").getAsString());
    }

    /**
     * F7 SharedClickListener case 3: the form's image is picked through UploadImageActivity (gallery, then the cropper); its post button
     * writes the doubt's node and posts it with the image's bytes in Base64.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image
    public void postingTheFormWritesTheNodeAndTheServerRecord() throws Exception {
        CourseLiveDoubtsActivity page = LiveSupport.fromCourse(1, R.id.open_live_doubts, CourseLiveDoubtsActivity.class);
        await(() -> page.askButton.isEnabled());
        // The count before posting is also the index of the record this test adds; posted + 1 is
        // the index of the second one.
        int posted = TestApi.server.table("live_doubts").size();
        page.askButton.performClick();
        // The attach button starts UploadImageActivity; the test builds it from that same "pick"
        // intent so that its result can be fed back.
        page.dialogBinding.root.findViewById(R.id.doubt_attach).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class, pick).setup().get();
        // The storage permission is granted before the gallery tap, so the tap starts the gallery
        // pick.
        shadowOf(upload.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        upload.findViewById(R.id.upload_gallery).performClick();
        File image = new File(upload.getCacheDir(), "figure.png");
        // The fixture image is written into the cache so that the gallery result can point at a
        // real file.
        Files.write(image.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        // The gallery returns RESULT_OK with the file URI, and UploadImageActivity then starts the
        // cropper.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = shadowOf(upload).getNextStartedActivity();
        // The cropper is run for real from its launch intent, and its own result intent is fed
        // back to UploadImageActivity.
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get()).getResultIntent());
        Uri cropped = shadowOf(upload).getResultIntent().getData();
        // The upload screen's result, which carries the cropped URI, goes back to the doubt page
        // as the answer to "pick".
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        page.dialogBinding.postButton.performClick();
        await(() -> !page.askButton.isEnabled());
        assertFalse(page.dialog.isShowing());
        JsonObject record = TestApi.server.table("live_doubts").get(posted).getAsJsonObject();
        assertEquals(page.firebaseNode, record.get("nodeKey").getAsString());
        assertEquals("SSC CGL Complete Course", record.get("exam").getAsString());
        // The photo field holds the Base64 of the cropped file's bytes, not the bytes of the
        // picked file.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(new File(cropped.getPath()).toPath())), record.get("photo").getAsString());
        // Posting from the form also writes the node with status 1.
        assertEquals(1L, (long) LiveSupport.read(LIVE_DB, "liveDoubts/" + page.firebaseNode).getValue(
                com.appx.core.model.FirebaseLiveDoubtModel.class).getStatus());
        LiveSupport.ref(LIVE_DB, "liveDoubts/" + page.firebaseNode + "/status").setValue(0L); // closed: the next doubt, with no image
        await(() -> page.askButton.isEnabled());
        page.askButton.performClick();
        // After a doubt is closed, a reopened form has no image: the attach label is back to
        // R.string.attach_image, and the next record's photo is "".
        assertEquals(page.getString(R.string.attach_image), ((TextView) page.dialogBinding.root.findViewById(R.id.doubt_attach)).getText().toString());
        page.dialogBinding.postButton.performClick();
        await(() -> TestApi.server.table("live_doubts").size() > posted + 1);
        assertEquals("", TestApi.server.table("live_doubts").get(posted + 1).getAsJsonObject().get("photo").getAsString());
    }
}
