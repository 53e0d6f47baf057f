/*
 * Exercises every recorded and live player screen against a local file and API server whose URLs
 * all start from base. Small static helpers are shared by the tests: playing reads the URI of the
 * media item the player holds, row lays a RecyclerView out so that its rows exist, grant simulates
 * the system permission dialog, and openedQuiz follows a started QuizActivity intent and builds
 * the quiz from it. Players are either built directly from intents with the extras they read, or
 * reached by clicking through the lists, with TestApi.open and LiveSupport helpers starting the
 * next screen. Download labels come from asynchronous size lookups, so tests wait for "MB" or "KB"
 * to appear before asserting exact text. Toasts and started activities are read from Robolectric
 * shadows, so each check must follow the click that caused it.
 */
package com.appx.core.activity;

import static com.appx.core.activity.LiveSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appx.core.Appx;
import com.appx.core.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.utils.AppUtils;

/** G1-G6: the recorded video and audio players. */
@RunWith(RobolectricTestRunner.class)
public class RecordedPlayersTest {
    /**
     * The single permission that both the request and the simulated grant use, so the result
     * arrays line up with the request.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set per test from the server's port and ending in "/", so that file paths such as
     * "files/v1/360.mp4" append directly.
     */
    String base;

    /** Course 3's classes (a YouTube class and one without a link live now, a recorded one with only its page), as its buyer reaches them. */
    static LiveClassesActivity classes3() throws Exception {
        // Course 3 as its buyer sees it; the three class rows load asynchronously.
        LiveClassesActivity classes = LiveSupport.courseClasses(3);
        // Row 2 is the recorded class with only its page, which later tests click by that index.
        await(() -> classes.helper.getItemCount() == 3);
        return classes;
    }

    @Before
    public void setUp() throws Exception {
        LiveSupport.start();
        // The port changes each run, so every expected URL is built from it and never hard-coded.
        base = "http://127.0.0.1:" + TestApi.server.port() + "/";
    }

    static String playing(StreamingActivity screen) {
        // The outer player is the screen's player wrapper and the inner one holds the media item;
        // the URI compared is the one actually loaded, not the intent extra.
        return screen.player.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The storage permission granted, as the system dialog answers it. */
    static void grant(android.app.Activity screen, int requestCode) {
        // Granting on the application shadow makes later permission checks pass; calling
        // onRequestPermissionsResult next delivers the answer the way the dialog would.
        shadowOf(screen.getApplication()).grantPermissions(STORAGE);
        // The requestCode must match the one the screen asked with, or the screen would not resume
        // its pending action.
        screen.onRequestPermissionsResult(requestCode, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Row i of a list, laid out. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int i) {
        // Gives the list a fixed width of 1000 px and up to 2000 px of height, then lays it out at
        // its measured height so the adapter binds views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        // Returns the i-th attached child, which is row i only while the list is unscrolled; rows
        // past the laid-out height are null.
        return list.getChildAt(i);
    }

    /** The quiz a player opened (QuizActivity), checked to show that quiz; returns its title. */
    static String openedQuiz(android.app.Activity screen) throws InterruptedException {
        // The quiz can start after an asynchronous lookup, so this peeks until an activity is
        // pending and only then consumes it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), opened.getComponent().getClassName());
        // Building QuizActivity from the captured intent shows that the extras alone are enough to
        // open the right quiz.
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, opened).setup().get();
        androidx.fragment.app.Fragment shown = quiz.getSupportFragmentManager().findFragmentById(com.life.timecourses.R.id.quiz_container);
        // The fragment in quiz_container receives the quiz id as its quizId argument.
        assertEquals("1", shown.requireArguments().getString("quizId"));
        // The quiz_title extra is a JSON QuizTitleModel; its title is returned so callers can
        // check which quiz opened.
        return new com.google.gson.Gson().fromJson(opened.getStringExtra("quiz_title"), com.appx.core.model.QuizTitleModel.class).getTitle();
    }

    /** G1: a recorded class plays; its download labels show each quality's size; a download waits for the storage permission. */
    @Test
    public void recordedClassDownloadsAfterTheStoragePermission() throws Exception {
        // Two qualities of the same class; the server serves 360.mp4 as 1572864 bytes and 720.mp4
        // as 4194304 bytes, matching the labels below.
        String low = base + "files/v1/360.mp4", high = base + "files/v1/720.mp4";
        StreamingActivity screen = Robolectric.buildActivity(StreamingActivity.class, new Intent().putExtra("video", high)
                .putExtra("url", low).putExtra("url2", high).putExtra("id", "3").putExtra("title", "Percentages (recorded)")).setup().get();
        // The video extra decides what plays, here the high quality, independent of url and url2.
        assertEquals(high, playing(screen));
        await(() -> text(screen.highQualityDownloadText).contains("MB") && text(screen.lowQualityDownloadText).contains("MB"));
        // 1572864 bytes / (1024 × 1024) = 1.5, shown with one decimal.
        assertEquals("Download Video (1.5 MB)", text(screen.lowQualityDownloadText));
        // 4194304 bytes / (1024 × 1024) = 4.0; the ".0" stays in the label.
        assertEquals("Download Video (4.0 MB)", text(screen.highQualityDownloadText));

        screen.lowQualityDownloadText.performClick(); // StreamingClickListener 1: no permission yet
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The request carries the screen's own code, so grant below can hand the same code back.
        assertEquals(screen.storagePermissionRequestCode, asked.requestCode);
        // "1" is the pending download for the low-quality file, remembered until the permission
        // answer arrives.
        assertEquals("1", screen.pendingStorageAction);
        grant(screen, asked.requestCode);
        // After the grant the download is recorded in preferences as a JSON model holding the
        // source URL and the path it is saved to.
        String saved = AppUtils.getPreferences(Appx.context).getString("LATEST_VIDEO_DOWNLOAD_MODEL", "");
        assertTrue(saved.contains(low));
        File file = new File(new com.google.gson.JsonParser().parse(saved).getAsJsonObject().get("savedPath").getAsString());
        // Waits until the whole 1.5 MB file (1572864 bytes) is written, which shows the complete
        // download and not just its start.
        await(() -> file.length() == 1572864);
        assertEquals(1572864, file.length());
        // The started toast is checked only after the wait, so it comes from this download.
        assertEquals(screen.getString(com.life.timecourses.R.string.download_started), ShadowToast.getTextOfLatestToast());
    }

    /** G5: an HLS class offers its variants; a pick plays that variant (SharedClickListener case 28) and closes the list. */
    @Test
    public void hlsStreamOffersItsQualities() throws Exception {
        // An HLS master playlist; its variants become the quality choices.
        String master = base + "files/v1/master.m3u8";
        StreamingActivity screen = Robolectric.buildActivity(StreamingActivity.class, new Intent()
                .putExtra("video", master).putExtra("title", "Profit and loss")).setup().get();
        // Two variants parsed from the master fill the quality adapter.
        await(() -> screen.player.qualityAdapter.getItemCount() == 2);
        assertEquals(master, playing(screen));
        // "Auto" stays shown until a variant is picked, while the master itself plays.
        assertEquals("Auto", text(screen.player.binding.qualityText));
        View button = (View) screen.player.binding.qualityButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, screen.player.binding.qualityList.getVisibility());
        // Row 1 of the opened quality list is the 720p variant.
        View pick = row(screen.player.binding.qualityList, 1);
        assertEquals("720p", text(pick.findViewById(com.life.timecourses.R.id.row_title)));
        String variant = base + "files/v1/720p.m3u8";
        pick.performClick();
        // Picking swaps the media item to the variant's own playlist URL.
        assertEquals(variant, playing(screen));
        assertEquals("720p", text(screen.player.binding.qualityText));
        // The list closes after a pick, so a second click is needed to choose again.
        assertEquals(View.GONE, screen.player.binding.qualityList.getVisibility());
    }

    /** G1 branches: the quiz (and the line that forwards to it), a class without one, the course, full screen both ways, a declined permission. */
    @Test
    public void recordedClassQuizCourseAndFullScreen() throws Exception {
        // The course travels as JSON in specialCourseModel; its id "1" reappears in the course
        // screen's intent.
        String course = "{\"id\":\"1\",\"courseName\":\"SSC CGL Complete Course\"}";
        StreamingActivity screen = Robolectric.buildActivity(StreamingActivity.class, new Intent().putExtra("video", base + "files/v1/360.mp4")
                .putExtra("quizTitleId", "1").putExtra("specialClass", true).putExtra("specialCourseModel", course)).setup().get();
        screen.findViewById(com.life.timecourses.R.id.quiz_text).performClick(); // type 3 -> the quiz button, type 0
        assertEquals("Percentages quiz", openedQuiz(screen));

        screen.findViewById(com.life.timecourses.R.id.course_button).performClick(); // type 4
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SliderCourseActivity.class.getName(), opened.getComponent().getClassName());
        // The course screen receives the id from that JSON, and isSpecial because specialClass was
        // set.
        assertEquals("1", opened.getStringExtra("id"));
        assertTrue(opened.getBooleanExtra("isSpecial", false));

        // The normal height is kept so leaving full screen can be checked to restore it exactly.
        int height = screen.playerView.getLayoutParams().height;
        screen.fullscreenIcon.performClick(); // default type: full screen
        assertTrue(screen.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Full screen turns to landscape and stretches the player to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.playerView.getLayoutParams().height);
        screen.fullscreenIcon.performClick();
        assertFalse(screen.isFullscreen);
        // A second click leaves full screen and puts the saved height back.
        assertEquals(height, screen.playerView.getLayoutParams().height);

        // No quizTitleId and no course model: the quiz link and course button have nothing to
        // open.
        StreamingActivity noQuiz = Robolectric.buildActivity(StreamingActivity.class, new Intent().putExtra("video", base + "files/v1/360.mp4")
                .putExtra("url2", base + "files/v1/720.mp4")).setup().get();
        noQuiz.linkedButton.performClick();
        assertEquals(noQuiz.getString(com.life.timecourses.R.string.no_quiz_for_video), ShadowToast.getTextOfLatestToast());
        // Without specialCourseModel the course button stays hidden.
        assertEquals(View.GONE, noQuiz.findViewById(com.life.timecourses.R.id.course_button).getVisibility());
        // A rationale of true stands for a user who declined before; the screen then shows only
        // its message.
        shadowOf(noQuiz.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        noQuiz.highQualityDownloadText.performClick(); // declined before: only the message
        assertEquals(noQuiz.getString(com.life.timecourses.R.string.storage_permission), ShadowToast.getTextOfLatestToast());
        // No request is recorded, so the system dialog is never shown again in that case.
        assertNull(shadowOf(noQuiz).getLastRequestedPermission());
    }

    /** G6 and the Zoom records: the audio classes list (a course's "Recorded classes"); a pick (SharedClickListener case 13) plays on the recorded player. */
    @Test
    public void audioClassPlaysOnTheRecordedPlayer() throws Exception {
        // Opens course 1, then its recorded classes button, returning that screen.
        RecordedClassesActivity list = LiveSupport.fromCourse(1, com.life.timecourses.R.id.open_recorded_classes, RecordedClassesActivity.class);
        // Waits for both lists: two audio classes and one Zoom record.
        await(() -> list.audioAdapter.getItemCount() == 2 && list.zoomList.getChildCount() == 1);
        assertEquals("Doubt session 1 (2024-04-20)", text(list.zoomList.getChildAt(0)));
        // Clicking audio row 0 starts the recorded player for that class.
        row(list.findViewById(com.life.timecourses.R.id.audio_list), 0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(StreamingActivity.class.getName(), opened.getComponent().getClassName());
        // The player is built from the captured intent, so only what the list put in it reaches
        // the player.
        StreamingActivity player = Robolectric.buildActivity(StreamingActivity.class, opened).setup().get();
        // Audio files play on the same player as video, from the URI the list passed.
        assertEquals(base + "files/a1.mp3", playing(player));
        assertEquals("Daily vocabulary 1", text(player.titleText));
        await(() -> text(player.lowQualityDownloadText).contains("KB"));
        // 524288 bytes = 512 × 1024, shown in KB with one decimal and the same "Download Video"
        // wording.
        assertEquals("Download Video (512.0 KB)", text(player.lowQualityDownloadText));
        // Only one download is offered for this audio class; the high-quality one stays hidden.
        assertEquals(View.GONE, player.highQualityDownloadText.getVisibility());
    }

    /** G2: the web-view player (a course's recorded class with only its page): its page, download labels (ActionRunnable case 2), rotate, full screen, quiz, an image attached after the permission. */
    @Test
    public void webViewPlayerControls() throws Exception {
        // The page of the recorded class in row 2; the server resolves video/1 to the same 360 and
        // 720 files as in G1, so the labels match.
        String page = base + "video/1";
        LiveClassesActivity classes = classes3();
        // Opens the web-view player by clicking the third class row of course 3.
        WebViewPlayerActivity screen = TestApi.open(classes, row(classes.findViewById(com.life.timecourses.R.id.course_live_list), 2), WebViewPlayerActivity.class);
        // The WebView loads the class page itself rather than a media file.
        assertEquals(page, shadowOf(screen.binding.webView).getLastLoadedUrl());
        await(() -> text(screen.binding.downloadHighButton).contains("MB") && text(screen.binding.downloadLowButton).contains("MB"));
        assertEquals("Download Video (1.5 MB)", text(screen.binding.downloadLowButton));
        assertEquals("Download Video (4.0 MB)", text(screen.binding.downloadHighButton));

        // The first tap turns to landscape and the second gives the orientation back to the
        // system.
        screen.binding.rotateButton.performClick(); // mode 0
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.binding.rotateButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
        screen.binding.fullscreenOverlay.performClick(); // default mode: the full-screen button
        // Full screen hides the details panel and stretches the player frame.
        assertEquals(View.GONE, screen.binding.details.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.binding.playerFrame.getLayoutParams().height);
        // The full-screen button inside the overlay toggles back, showing the details again.
        screen.binding.fullscreenButton.performClick();
        assertEquals(View.VISIBLE, screen.binding.details.getVisibility());

        screen.binding.quizButton.performClick(); // mode 1
        assertEquals("Percentages quiz", openedQuiz(screen));

        // The gallery needs the storage permission, so the first tap only asks for it with code
        // 10001.
        screen.binding.galleryButton.performClick(); // mode 2: asks for the permission first
        assertEquals(10001, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with this action, which
        // shows that the picker has not been launched yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction()); // no picker yet
        grant(screen, 10001);
        // Once the permission is granted, the pending gallery pick starts for a result.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Returning a content URI simulates the user picking an image.
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/42")));
        // The attachment label shows the last path segment of the picked URI, "42".
        assertEquals("Attached: 42", text(screen.binding.attachmentText));
        // The permission is already held, so the file button goes straight to the document picker.
        screen.binding.fileButton.performClick(); // mode 3, permission held
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    /** G3: the YouTube players (YoutubePlayer2Activity from a free class row): the video id of each kind of link, play (YoutubeControlClickListener), full screen (YoutubePlayerClickListener). */
    @Test
    public void youtubePlayersPlayAndFillTheScreen() throws Exception {
        // The id is read from the v parameter even when other parameters come before and after it.
        assertEquals("dQw4w9WgXcQ", YoutubePlayerActivity.youtubeId("https://www.youtube.com/watch?feature=share&v=dQw4w9WgXcQ&t=5"));
        // A short link's path is the id, and its query string is dropped.
        assertEquals("dQw4w9WgXcQ", YoutubePlayerActivity.youtubeId("https://youtu.be/dQw4w9WgXcQ?si=x"));
        assertEquals("dQw4w9WgXcQ", YoutubePlayerActivity.youtubeId("https://www.youtube.com/embed/dQw4w9WgXcQ"));
        // A bare id passes through unchanged.
        assertEquals("dQw4w9WgXcQ", YoutubePlayerActivity.youtubeId("dQw4w9WgXcQ"));

        YoutubePlayerActivity api = Robolectric.buildActivity(YoutubePlayerActivity.class, new Intent()
                .putExtra("url", "https://youtu.be/dQw4w9WgXcQ").putExtra("title", "Profit and loss")).setup().get();
        // Lets the player finish loading before its state is read.
        LiveSupport.idle();
        assertEquals("dQw4w9WgXcQ", api.videoId);
        // The video is only cued on open; playback starts with the play button.
        assertFalse(api.player.isPlaying()); // cued
        api.playButton.performClick();
        assertTrue(api.player.isPlaying());

        // Opens the YouTube channel screen from the home screen's button.
        YoutubeChannelActivity channel = TestApi.fromHome(YoutubeChannelActivity.class, com.life.timecourses.R.id.home_youtube);
        await(() -> channel.freeClasses.getItemCount() > 0);
        // Row 0 of the second list is a free class, opened on the second YouTube player.
        YoutubePlayer2Activity core = TestApi.open(channel, row(channel.findViewById(com.life.timecourses.R.id.second_list), 0), YoutubePlayer2Activity.class);
        assertEquals("yt1", core.videoId); // a free class
        assertEquals("Number system", text((View) core.binding.quaternaryView));
        ((View) core.binding.quinaryView).performClick(); // the full-screen icon
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, core.playerView.getLayoutParams().height);
        // Back while in full screen first restores the normal height and does not finish the
        // screen.
        core.onBackPressed();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, core.playerView.getLayoutParams().height);
        assertFalse(core.isFinishing());
    }

    /** G4: a Vimeo link's files (VideoLinksViewModel): the lowest plays, all are choices, the ends are the downloads; a topic's YouTube class's files and a recorded class's downloads likewise. */
    @Test
    public void vimeoLinksGiveQualitiesAndDownloads() throws Exception {
        // A page link; the links view model resolves it to the class's file list.
        StreamingActivity screen = Robolectric.buildActivity(StreamingActivity.class, new Intent().putExtra("video", base + "video/1")
                .putExtra("title", "Profit and loss")).setup().get();
        // Waits for both qualities and the high download label, which arrive separately.
        await(() -> screen.player.qualityAdapter.getItemCount() == 2 && text(screen.highQualityDownloadText).contains("MB"));
        // The lowest quality, 360p, plays first.
        assertEquals(base + "files/v1/360.mp4", playing(screen));
        assertEquals("360p", text(screen.player.binding.qualityText));
        assertEquals("720p", screen.player.qualityAdapter.items.get(1).getQuality());
        // The last file in the list is the high-quality download.
        assertEquals("Download Video (4.0 MB)", text(screen.highQualityDownloadText));

        YoutubeChannelActivity channel = TestApi.fromHome(YoutubeChannelActivity.class, com.life.timecourses.R.id.home_youtube);
        // Waits for the channel's subject list to load before clicking its first row.
        await(() -> channel.subjects.getItemCount() > 0);
        FreeCourseTopicActivity topics = TestApi.open(channel, row(channel.findViewById(com.life.timecourses.R.id.third_list), 0), FreeCourseTopicActivity.class);
        // The topic list loads after the screen opens.
        await(() -> topics.topics != null);
        // Clicking the topic card loads that topic's material into the second list.
        row(topics.findViewById(com.life.timecourses.R.id.first_list), 0).findViewById(com.life.timecourses.R.id.topicrowcard).performClick();
        await(() -> topics.material != null);
        // Row 1 of the material is the topic's YouTube class, opened on its player screen.
        CoreYoutubePlayer2Activity youtube = TestApi.open(topics, row(topics.findViewById(com.life.timecourses.R.id.second_list), 1), CoreYoutubePlayer2Activity.class);
        assertEquals("dQw4w9WgXcQ", youtube.videoId); // the topic's YouTube class
        await(() -> text(youtube.downloadHighButton).contains("MB") && text(youtube.downloadLowButton).contains("MB")); // ActionRunnable case 0
        assertEquals("Download Video (1.5 MB)", text(youtube.downloadLowButton));
        youtube.fullscreenIcon.performClick();
        // Full screen on this player also stretches the player view to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, youtube.playerView.getLayoutParams().height);

        LiveClassesActivity classes = classes3();
        // The download button inside the recorded class row opens the download screen and not the
        // player.
        VideoDownloadActivity one = TestApi.open(classes, row(classes.findViewById(com.life.timecourses.R.id.course_live_list), 2)
                .findViewById(com.life.timecourses.R.id.live_video_download), VideoDownloadActivity.class); // a recorded class's "Download"
        await(() -> text(one.downloadLowButton).contains("MB") && text(one.downloadHighButton).contains("MB")); // ActionRunnable case 1
        assertEquals("Download Video (1.5 MB)", text(one.downloadLowButton));
        one.downloadLowButton.performClick();
        // This screen asks with request code 101.
        assertEquals(101, shadowOf(one).getLastRequestedPermission().requestCode);
        grant(one, 101);
        // After the grant, the low-quality URL is recorded as the latest download.
        assertTrue(AppUtils.getPreferences(Appx.context).getString("LATEST_VIDEO_DOWNLOAD_MODEL", "").contains(base + "files/v1/360.mp4"));

        // video/9 has no files on the server.
        VideoDownloadActivity missing = Robolectric.buildActivity(VideoDownloadActivity.class, new Intent().putExtra("url", base + "video/9")).setup().get();
        // The toast may still be null, so the null check comes first; the wait ends on the no-data
        // toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals(missing.getString(com.life.timecourses.R.string.no_data_available)));
        assertEquals(missing.getString(com.life.timecourses.R.string.no_data_available), ShadowToast.getTextOfLatestToast());
        // With no files, the download button is hidden.
        assertEquals(View.GONE, missing.downloadLowButton.getVisibility());
    }

    /** G4 live through Vimeo: a course's live class (LiveFragment) opens on the live player with its Vimeo config's HLS stream (VimeoLinksCallback). */
    @Test
    public void liveClassOpensThroughItsVimeoLink() throws Exception {
        RecordedClassesActivity screen = LiveSupport.fromCourse(1, com.life.timecourses.R.id.open_recorded_classes, RecordedClassesActivity.class);
        // The live list is a LiveFragment inside the recorded classes screen.
        app.testseries.LiveFragment live = (app.testseries.LiveFragment) screen.getSupportFragmentManager().findFragmentById(com.life.timecourses.R.id.live_container);
        await(() -> live.list.getChildCount() == 2); // the heading, then the one class live now
        assertEquals("Profit and loss", text(live.list.getChildAt(1)));
        live.list.getChildAt(1).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoLiveActivity.class.getName(), opened.getComponent().getClassName());
        // The live player receives the HLS stream taken from the Vimeo config, not the Vimeo link.
        assertEquals(base + "files/v1/master.m3u8", opened.getStringExtra("url"));
        // The chat id and course id travel with the stream so the live screen can join its chat.
        assertEquals("chat-1", opened.getStringExtra("chatID"));
        assertEquals("1", opened.getStringExtra("liveCourseID"));
        ExoLiveActivity player = Robolectric.buildActivity(ExoLiveActivity.class, opened).setup().get();
        // The live player loads the stream URL it was handed.
        assertEquals(base + "files/v1/master.m3u8", player.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /** Issue 29: a Zoom class live now opens its meeting, as the course's class list does. */
    @Test
    public void liveZoomClassOpensItsMeeting() throws Exception {
        // Course 2's only class live now is a Zoom class.
        RecordedClassesActivity screen = LiveSupport.fromCourse(2, com.life.timecourses.R.id.open_recorded_classes, RecordedClassesActivity.class);
        app.testseries.LiveFragment live = (app.testseries.LiveFragment) screen.getSupportFragmentManager().findFragmentById(com.life.timecourses.R.id.live_container);
        // The list holds a heading row and one class.
        await(() -> live.list.getChildCount() == 2);
        assertEquals("Banking doubts (Zoom)", text(live.list.getChildAt(1)));
        live.list.getChildAt(1).performClick();
        // A Zoom class starts no player; it opens its meeting link as a view intent.
        Intent meeting = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals("https://zoom.us/j/81234567890", meeting.getDataString());
    }

    /** Issue 23: a YouTube class live now opens on the YouTube live screen (as LiveVideoHelper.openVideo does); one without a link fails through VimeoLinksCallback. */
    @Test
    public void liveYoutubeClassOpensItsScreenALinklessOneFails() throws Exception {
        // Course 3's live list is reached from its class list's recorded classes button.
        LiveClassesActivity classes = classes3();
        RecordedClassesActivity screen = TestApi.open(classes, classes.findViewById(com.life.timecourses.R.id.open_recorded_classes), RecordedClassesActivity.class);
        app.testseries.LiveFragment live = (app.testseries.LiveFragment) screen.getSupportFragmentManager().findFragmentById(com.life.timecourses.R.id.live_container);
        // A heading and two live classes: the YouTube one, then one without a link.
        await(() -> live.list.getChildCount() == 3);
        // The YouTube class opens its own live screen with the class title.
        LivePlayer2Activity youtube = TestApi.open(screen, live.list.getChildAt(1), LivePlayer2Activity.class);
        assertEquals("Number system (live on YouTube)", text(youtube.binding.titleText));
        // The class without a link goes through the link lookup, which fails.
        live.list.getChildAt(2).performClick();
        // The failure shows only the server error toast.
        assertEquals(screen.getString(com.life.timecourses.R.string.server_error), ShadowToast.getTextOfLatestToast());
        // Nothing is started after the failure.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
