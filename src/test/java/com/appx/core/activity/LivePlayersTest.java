/*
 * Robolectric tests of the three live player screens: ExoLiveActivity, LivePlayer2Activity and
 * LivePlayer1Activity. They cover stream choice, end of stream, seeking, full screen, reporting
 * and the rules for posting chat. Each test starts with LiveSupport.start and usually opens a
 * screen on a fresh newId node. It then acts on the screen's bindings and checks both the UI and
 * the messages stored under youtubedata/<id>, read back through chat. idle() delivers database
 * callbacks, and the main looper's clock is advanced where the 30-second comment limit matters.
 */
package com.appx.core.activity;

import static com.appx.core.activity.LiveSupport.LIVE_DB;
import static com.appx.core.activity.LiveSupport.await;
import static com.appx.core.activity.LiveSupport.idle;
import static com.appx.core.activity.LiveSupport.newId;
import static com.appx.core.activity.LiveSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.appx.core.model.LiveChatModel;
import com.appx.core.model.LiveVideoModel;
import com.google.firebase.database.DataSnapshot;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;

/** F2-F4: the live player screens (ExoPlayer, YouTube, chat) and the rules of their chat. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayersTest {
    @Before
    public void setUp() throws Exception {
        LiveSupport.start();
    }

    /**
     * Reads every message stored for the chat, in the snapshot's child order. It returns an empty
     * list when the node does not exist, so tests can use size() and isEmpty() directly.
     */
    static List<LiveChatModel> chat(String id) {
        List<LiveChatModel> messages = new ArrayList<>();
        DataSnapshot node = read(LIVE_DB, "youtubedata/" + id);
        if (node != null) for (DataSnapshot child : node.getChildren()) messages.add(child.getValue(LiveChatModel.class));
        return messages;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** F2: a course's live class, opened on ExoPlayer from the course's class list (its first stream), and its stream choices. */
    @Test
    public void exoLiveScreenPlaysTheChosenStream() throws Exception {
        LiveClassesActivity list = LiveSupport.courseClasses(1);
        await(() -> list.helper.getItemCount() == 3);
        // Item 0 is the live class with two stream links. Both URLs are captured before the screen
        // opens so that switches can be compared against them.
        LiveVideoModel live = list.helper.items.get(0); // live now, two streams
        List<String> urls = List.of(live.getLiveStreamLinks().get(0).getUrl(), live.getLiveStreamLinks().get(1).getUrl());
        LiveClassesTest.row(list.findViewById(R.id.course_live_list), 0).performClick();
        // Stream row 0 is the first stream, so the new screen starts on the first URL.
        ExoLiveActivity exo = TestApi.open(list, LiveClassesTest.row(list.helper.dialog.findViewById(R.id.qualityButtonRecycler), 0), ExoLiveActivity.class);
        assertEquals("Profit and loss", exo.binding.content.title.getText().toString());
        assertEquals(urls.get(0), exo.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(3, exo.binding.overlay.options.getChildCount()); // Auto, auto, 720p
        // Option index 2 switches to the second stream. Choosing it also hides the overlay and
        // shows the main layout.
        exo.binding.overlay.options.getChildAt(2).performClick(); // ExoLiveClickListener -> onOptionClicked(2)
        assertEquals(urls.get(1), exo.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(View.GONE, exo.binding.overlay.overlayLayout.getVisibility());
        assertEquals(View.VISIBLE, exo.binding.content.mainLayout.getVisibility());
        // Spinner position 0, "Auto", goes back to the first stream.
        exo.binding.qualitySpinner.getListView().performItemClick(null, 0, 0); // ExoLiveSpinnerListener: "Auto"
        assertEquals(urls.get(0), exo.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /** F2 stream end: status "0" (ExoLiveStatusListener) closes the screen with its message. */
    @Test
    public void exoLiveScreenEndsWithTheStream() throws Exception {
        String id = newId();
        // The URL only gives the screen something to load; the test watches the status node alone.
        ExoLiveActivity exo = Robolectric.buildActivity(ExoLiveActivity.class, new Intent().putExtra("id", id)
                .putExtra("url", "http://127.0.0.1:9/live.m3u8")).setup().get();
        // Stream status lives in a separate database under liveStatus/<id>: "1" leaves the screen
        // open, and "0" finishes it with R.string.live_stream_has_ended.
        LiveSupport.ref("https://sample-database.example/", "liveStatus/" + id).setValue("1");
        idle();
        assertFalse(exo.isFinishing());
        LiveSupport.ref("https://sample-database.example/", "liveStatus/" + id).setValue("0");
        idle();
        assertTrue(exo.isFinishing());
        assertEquals(exo.getString(R.string.live_stream_has_ended), toast());
    }

    /** F2 as VimeoLinksCallback opens it: the class's chat under "chatID", its quiz under "live_quiz_id". */
    @Test
    public void exoLiveScreenTakesTheVideoLinkExtras() throws Exception {
        String chat = newId(), quiz = newId();
        // These are the extras a video-link reply supplies. The pinned messages are read from
        // adminMessages/<chatID> and the quiz from livequiz/<live_quiz_id>, not from the course's
        // id.
        ExoLiveActivity exo = Robolectric.buildActivity(ExoLiveActivity.class, new Intent().putExtra("url", "http://127.0.0.1:9/l.m3u8")
                .putExtra("liveCourseID", newId()).putExtra("chatID", chat).putExtra("courseID", "1")
                .putExtra("live_quiz_id", quiz).putExtra("title", "Profit and loss")).setup().get();
        // liveVideo is built from the extras, so its course id is "1".
        assertEquals("1", exo.liveVideo.getCourseID());
        LiveSupport.ref(LIVE_DB, "adminMessages/" + chat).push().setValue(new LiveChatModel("0", "Teacher", "Test on Sunday", 1L));
        LiveSupport.ref("https://learning-db.example/", "livequiz/" + quiz).setValue(java.util.Map.of("quizId", quiz,
                "questionId", "1", "question", "2 + 2 = ?", "options", List.of("3", "4"), "answer", 1L));
        idle();
        assertEquals("Test on Sunday", exo.binding.pinnedText.getText().toString());
        assertEquals("2 + 2 = ?", exo.quiz.question.getText().toString());
    }

    /** F3: the YouTube live screen from the live-class list's extras: overlay, seek, pause, chat. */
    @Test
    public void youtubeLiveScreenSeeksPausesAndChats() throws Exception {
        String id = newId();
        LivePlayer2Activity live = Robolectric.buildActivity(LivePlayer2Activity.class, new Intent()
                .putExtra("model.getVideoId()", id).putExtra("title", "Live: Profit and loss")).setup().get();
        // isReady turns true once the player is set up; seeking before that point is not tested.
        await(() -> live.isReady);
        assertEquals("Live: Profit and loss", live.binding.titleText.getText().toString());
        assertTrue(live.youtubePlayer.isPlaying());

        // Option 0 plays from the start, then hides the overlay and shows the details.
        live.binding.overlay.options.getChildAt(0).performClick(); // from the start (LivePlayerSeekClickListener)
        assertEquals(View.GONE, live.binding.overlay.overlayLayout.getVisibility());
        assertEquals(View.VISIBLE, live.binding.content.detailsLayout.getVisibility());
        live.binding.pauseButton.performClick();
        assertFalse(live.youtubePlayer.isPlaying());
        assertEquals(View.VISIBLE, live.binding.playButton.getVisibility());
        int paused = live.youtubePlayer.getCurrentTimeMillis();
        // The position is under 5000 ms because playback restarted from zero. Forward then adds
        // exactly 5000 ms and rewind takes it back off, e.g. 1200 goes to 6200 and back to 1200.
        assertTrue(paused < 5000); // played from the start
        live.binding.forwardButton.performClick();
        assertEquals(paused + 5000, live.youtubePlayer.getCurrentTimeMillis());
        live.binding.rewindButton.performClick();
        assertEquals(paused, live.youtubePlayer.getCurrentTimeMillis());

        // The surrounding spaces are trimmed before posting, so the stored comment is the bare
        // text.
        live.binding.content.commentInput.setText("  Is this on the test?  ");
        live.binding.content.sendButton.performClick();
        idle();
        assertEquals("Is this on the test?", chat(id).get(0).getComment());
        // The posted time is filled in by the database, so it is not null when read back.
        assertNotNull(chat(id).get(0).getPostedAt()); // stamped by the database
        assertEquals(1, live.chatAdapter.getItemCount());
        // A second send within 30 seconds is refused with R.string.wait_30secs, and only one
        // message is stored.
        live.binding.content.sendButton.performClick(); // within 30 s
        assertEquals(live.getString(R.string.wait_30secs), toast());
        assertEquals(1, chat(id).size());
    }

    /** F3 full screen (LivePlayerClickHandler 5, 6): the chat is dropped and heard again afterwards. */
    @Test
    public void youtubeFullScreenDropsTheChatUntilItEnds() throws Exception {
        String id = newId();
        LivePlayer2Activity live = Robolectric.buildActivity(LivePlayer2Activity.class, new Intent()
                .putExtra("model.getVideoId()", id)).setup().get();
        // In full screen the chat listener is detached, so a message pushed meanwhile does not
        // reach the adapter.
        live.binding.fullscreenButton.performClick();
        assertEquals(View.VISIBLE, live.binding.exitFullscreenButton.getVisibility());
        LiveSupport.ref(LIVE_DB, "youtubedata/" + id).push().setValue(new LiveChatModel("2", "Ravi", "hi", 1L));
        idle();
        assertEquals(0, live.chatAdapter.getItemCount());
        // Leaving full screen clears isFullScreen and listens again, which delivers the message
        // pushed earlier.
        live.binding.exitFullscreenButton.performClick();
        idle();
        assertFalse(live.isFullScreen);
        assertEquals(1, live.chatAdapter.getItemCount());
    }

    /** F4: a course's live chat: pick a class of the course (LiveUpcomingCallback), then comment inline and from the dialog. */
    @Test
    public void chatScreenOpensAClassChatAndPostsComments() throws Exception {
        LivePlayer1Activity picker = LiveSupport.fromCourse(1, R.id.open_live_chat, LivePlayer1Activity.class);
        // Only two slots are listed: the live class and the one to come; the recorded class is
        // left out.
        await(() -> picker.binding.slotBinding.slotList.getChildCount() == 2); // live and to come; not the recorded one
        // Tapping slot 1 sets the title and chat id "chat-2", hides the slot list and shows the
        // chat layout.
        picker.binding.slotBinding.slotList.getChildAt(1).performClick(); // LivePlayerSlotClickListener
        assertEquals("Ratio and proportion", picker.binding.title.getText().toString());
        assertEquals("chat-2", picker.chatId);
        assertEquals(View.GONE, picker.binding.slotBinding.slotLayout.getVisibility());
        assertEquals(View.VISIBLE, picker.binding.chatBinding.mainLayout.getVisibility());

        String id = newId();
        // The "chat_id" extra opens a chat directly, with no slot list.
        LivePlayer1Activity chat = Robolectric.buildActivity(LivePlayer1Activity.class, new Intent().putExtra("chat_id", id)).setup().get();
        chat.binding.chatBinding.commentInput.setText("First");
        chat.binding.chatBinding.sendButton.performClick(); // LivePlayerClickListener 1, through CommentStore
        idle();
        // A successful send clears the input, stores the message and keeps a copy in
        // "COMMENT_LIST" in preferences.
        assertEquals("", chat.binding.chatBinding.commentInput.getText().toString());
        assertEquals("First", chat(id).get(0).getComment());
        assertTrue(AppUtils.getPreferences(Appx.context).getString("COMMENT_LIST", "").contains("First"));
        assertEquals(1, chat.chatAdapter.getItemCount());

        // Opening the dialog hides the inline comment box.
        chat.binding.chatBinding.dialogButton.performClick(); // mode 0: the comment dialog
        assertTrue(chat.commentDialog.isShowing());
        assertEquals(View.GONE, chat.binding.chatBinding.commentBox.getVisibility());
        chat.commentDialogBinding.commentInput.setText("Second");
        // The inline send a moment ago started the 30-second limit, so this send only toasts
        // R.string.please_wait_30_secs.
        chat.commentDialogBinding.sendButton.performClick(); // mode 6, within 30 s
        assertEquals(chat.getString(R.string.please_wait_30_secs), toast());
        // Advancing the main looper by 30 seconds passes the limit. The dialog is then reopened
        // and the comment entered again before sending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        chat.binding.chatBinding.dialogButton.performClick();
        chat.commentDialogBinding.commentInput.setText("Second");
        chat.commentDialogBinding.sendButton.performClick();
        idle();
        // An accepted dialog send closes the dialog, and the stored order is "First" then
        // "Second".
        assertFalse(chat.commentDialog.isShowing());
        assertEquals(List.of("First", "Second"), List.of(chat(id).get(0).getComment(), chat(id).get(1).getComment()));
        assertEquals(2, chat.chatAdapter.getItemCount());
    }

    /** Empty and switched-off comments send nothing and say why. */
    @Test
    public void blankOrDisabledCommentsAreNotSent() throws Exception {
        String id = newId();
        LivePlayer1Activity chat = Robolectric.buildActivity(LivePlayer1Activity.class, new Intent().putExtra("chat_id", id)).setup().get();
        // Input made only of spaces counts as empty and is refused with
        // R.string.enter_comment_first.
        chat.binding.chatBinding.commentInput.setText("   ");
        chat.binding.chatBinding.sendButton.performClick();
        assertEquals(chat.getString(R.string.enter_comment_first), toast());

        // "commentDisabled" is committed before the player screen is built. A send is then refused
        // with R.string.comment_disabled and its input is cleared.
        AppUtils.getPreferences(Appx.context).edit().putString("CONFIGURATION_MODEL", "{\"commentDisabled\":true}").commit();
        LivePlayer2Activity live = Robolectric.buildActivity(LivePlayer2Activity.class, new Intent()
                .putExtra("model.getVideoId()", id)).setup().get();
        live.binding.content.commentInput.setText("Hello");
        live.binding.content.sendButton.performClick();
        assertEquals(live.getString(R.string.comment_disabled), toast());
        assertEquals("", live.binding.content.commentInput.getText().toString());
        idle();
        // Neither refused send wrote anything to the chat node.
        assertTrue(chat(id).isEmpty());
    }

    /** Chat type "2": the user sees only what was sent from the screen, while the class's chat still gets it. */
    @Test
    public void privateChatShowsOnlyOwnMessages() throws Exception {
        String id = newId();
        // A message from another user already exists before the screen opens.
        LiveSupport.ref(LIVE_DB, "youtubedata/" + id).push().setValue(new LiveChatModel("2", "Ravi", "hi all", 1L));
        LivePlayer1Activity chat = Robolectric.buildActivity(LivePlayer1Activity.class, new Intent()
                .putExtra("chat_id", id).putExtra("chat_type", "2")).setup().get();
        idle();
        // With chat type "2" the existing message is not shown. After the user's own send the
        // adapter holds one message, while the stored chat holds both.
        assertEquals(0, chat.chatAdapter.getItemCount());
        chat.binding.chatBinding.dialogButton.performClick();
        chat.commentDialogBinding.commentInput.setText("Only mine");
        chat.commentDialogBinding.sendButton.performClick();
        idle();
        assertEquals(1, chat.chatAdapter.getItemCount());
        assertEquals(2, chat(id).size());
    }

    /** F2 LiveClickListener: comments, full screen, the chat beside it. */
    @Test
    public void exoLiveControlsPostCommentsAndGoFullScreen() throws Exception {
        String id = newId();
        ExoLiveActivity exo = Robolectric.buildActivity(ExoLiveActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The continue button hides the overlay and shows the main layout.
        exo.binding.overlay.continueButton.performClick(); // default case
        assertEquals(View.VISIBLE, exo.binding.content.mainLayout.getVisibility());
        exo.binding.content.commentInput.setText("Good class");
        exo.binding.content.sendButton.performClick(); // case 7
        idle();
        assertEquals("Good class", chat(id).get(0).getComment());
        assertEquals(1, exo.commentsAdapter.getItemCount());
        // Full screen shows the side chat panel, and the toggle hides the chat list inside that
        // panel.
        exo.binding.fullscreenButton.performClick(); // case 1
        assertEquals(View.VISIBLE, exo.binding.chat.panel.getVisibility());
        exo.binding.chat.chatToggle.performClick(); // case 6
        assertEquals(View.GONE, exo.binding.chat.chatList.getVisibility());
        // Leaving full screen hides the panel again.
        exo.binding.exitFullscreenButton.performClick(); // case 9
        assertEquals(View.GONE, exo.binding.chat.panel.getVisibility());
    }

    /** The report dialogs (ClickHandler 0-2): a reason must be chosen, then the moderator hears it. */
    @Test
    public void reportDialogsNeedAReason() throws Exception {
        LivePlayer2Activity live = Robolectric.buildActivity(LivePlayer2Activity.class, new Intent()
                .putExtra("model.getVideoId()", newId())).setup().get();
        live.binding.reportButton.performClick(); // LivePlayerClickHandler 7
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing the action with no reason chosen only toasts R.string.select_an_issue and keeps
        // the dialog open.
        live.dialogBinding.actionView.performClick();
        assertEquals(live.getString(R.string.select_an_issue), toast());
        assertTrue(dialog.isShowing());
        // Once the second reason is chosen, the action toasts R.string.report_content_moderator
        // and dismisses the dialog.
        live.dialogBinding.secondView.performClick();
        live.dialogBinding.actionView.performClick();
        assertEquals(live.getString(R.string.report_content_moderator), toast());
        assertFalse(dialog.isShowing());

        LivePlayer1Activity chat = Robolectric.buildActivity(LivePlayer1Activity.class, new Intent().putExtra("chat_id", newId())).setup().get();
        chat.binding.reportButton.performClick(); // LivePlayerClickListener 2
        // The chat screen's report dialog follows the same rule: a reason first, then the action
        // closes it.
        chat.reportBinding.firstView.performClick();
        chat.reportBinding.actionView.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
