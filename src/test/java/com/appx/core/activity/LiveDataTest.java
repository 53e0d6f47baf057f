/*
 * Robolectric tests of the live screens' realtime-database features: chat, viewer presence, pinned
 * messages, polls, the live quiz and the admin chat. Each test uses newId() for its node paths so
 * that data written by other tests never mixes in. Tests write through ref, then call idle() to
 * run the screens' pending listener callbacks, and finally inspect the screens or read the nodes
 * back with read. youtube builds LivePlayer2Activity with the video id under the
 * "model.getVideoId()" extra.
 */
package com.appx.core.activity;

import static com.appx.core.activity.LiveSupport.LIVE_DB;
import static com.appx.core.activity.LiveSupport.idle;
import static com.appx.core.activity.LiveSupport.newId;
import static com.appx.core.activity.LiveSupport.read;
import static com.appx.core.activity.LiveSupport.ref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.appx.core.model.LiveChatModel;
import com.google.firebase.database.DataSnapshot;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.utils.AppUtils;

/** F5 live chat, pinned messages, viewers, polls and the admin chat; F6 the live quiz. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataTest {
    @Before
    public void setUp() throws Exception {
        LiveSupport.start();
    }

    /**
     * Returns the controller rather than the activity so that a test can destroy the screen and
     * check what the screen removes.
     */
    static ActivityController<LivePlayer2Activity> youtube(String id) {
        return Robolectric.buildActivity(LivePlayer2Activity.class, new Intent().putExtra("model.getVideoId()", id)).setup();
    }

    /** The chat shows the latest 20 messages in the order they were posted; a viewer is counted while the screen is open. */
    @Test
    public void chatShowsTheLatestTwentyInPostingOrderAndCountsTheViewer() throws Exception {
        String id = newId();
        // Pushes 22 messages with posted times 1 to 22, before the screen opens.
        for (int i = 1; i <= 22; i++) ref(LIVE_DB, "youtubedata/" + id).push().setValue(new LiveChatModel("2", "Ravi", "m" + i, (long) i));
        ActivityController<LivePlayer2Activity> screen = youtube(id);
        LivePlayer2Activity live = screen.get();
        idle();
        // From 22 messages only the newest 20 are kept, oldest first: "m3" at index 0 through
        // "m22" at index 19.
        assertEquals(20, live.chatList.size());
        assertEquals("m3", live.chatList.get(0).getComment());
        assertEquals("m22", live.chatList.get(19).getComment());
        // While the screen is open, LiveViewData/<id>/1 holds true.
        assertEquals(Boolean.TRUE, read(LIVE_DB, "LiveViewData/" + id + "/1").getValue());

        // Destroying the screen removes the presence entry, so the read value becomes null.
        screen.destroy();
        idle();
        assertNull(read(LIVE_DB, "LiveViewData/" + id + "/1").getValue());
    }

    /** The local comment list is kept in posting order: stamped messages by time, unstamped ones last. */
    @Test
    public void localChatListIsOrderedByPostingTime() {
        // This is a mutable ArrayList because prepareChatList reorders the list it is given. The
        // "pending" message carries the server-timestamp placeholder map instead of a number.
        List<LiveChatModel> list = new java.util.ArrayList<>(List.of(new LiveChatModel("1", "A", "pending", Map.of(".sv", "timestamp")),
                new LiveChatModel("1", "A", "late", 20L), new LiveChatModel("1", "A", "early", 10L)));
        AppUtils.prepareChatList(list);
        // The numeric stamps sort ascending (10, then 20), and the message with the placeholder
        // map goes last.
        assertEquals(List.of("early", "late", "pending"), List.of(list.get(0).getComment(), list.get(1).getComment(), list.get(2).getComment()));
    }

    /** Pinned messages (PinnedListener) show on both live screens. */
    @Test
    public void pinnedMessagesShowOnTheLiveScreens() throws Exception {
        String id = newId();
        LivePlayer2Activity live = youtube(id).get();
        ExoLiveActivity exo = Robolectric.buildActivity(ExoLiveActivity.class, new Intent().putExtra("id", id)).setup().get();
        // Both screens are already open, so both listeners receive the two pushes.
        ref(LIVE_DB, "adminMessages/" + id).push().setValue(new LiveChatModel("0", "Teacher", "Test on Sunday", 1L));
        ref(LIVE_DB, "adminMessages/" + id).push().setValue(new LiveChatModel("0", "Teacher", "Bring notes", 2L));
        idle();
        assertEquals(2, live.pinnedAdapter.getItemCount());
        // The player screen lists both pinned messages, while the exo screen shows a single pinned
        // text: the last pushed one, with stamp 2.
        assertEquals(View.VISIBLE, exo.binding.pinnedText.getVisibility());
        assertEquals("Bring notes", exo.binding.pinnedText.getText().toString());
    }

    static String pollButton(ExoLiveActivity exo, int i) {
        return ((Button) exo.binding.pollOptions.getChildAt(i)).getText().toString();
    }

    /** Poll votes are counted: a vote from the screen counts one up, once; other voters' votes show. */
    @Test
    public void pollVotesAreCounted() throws Exception {
        String id = newId();
        ExoLiveActivity exo = Robolectric.buildActivity(ExoLiveActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The poll stays hidden until its node exists.
        assertEquals(View.GONE, exo.binding.pollLayout.getVisibility());
        ref(LIVE_DB, "live_class_poll/" + id).setValue(Map.of("A", 0L, "B", 2L));
        idle();
        assertEquals(View.VISIBLE, exo.binding.pollLayout.getVisibility());
        // The buttons read "option (count)", with option A at index 0 and option B at index 1.
        assertEquals("B (2)", pollButton(exo, 1));
        // Tapping B raises its stored count from 2 to 3, relabels the button and disables every
        // option, so a second vote cannot be cast.
        exo.binding.pollOptions.getChildAt(1).performClick();
        idle();
        assertEquals(3L, read(LIVE_DB, "live_class_poll/" + id + "/B").getValue());
        assertEquals("B (3)", pollButton(exo, 1));
        assertFalse(exo.binding.pollOptions.getChildAt(0).isEnabled());
        // A count written by someone else is shown as soon as its listener fires.
        ref(LIVE_DB, "live_class_poll/" + id + "/A").setValue(1L); // another viewer
        idle();
        assertEquals("A (1)", pollButton(exo, 0));
        ref(LIVE_DB, "live_class_poll/" + id).removeValue();
        idle();
        assertEquals(View.GONE, exo.binding.pollLayout.getVisibility());
    }

    /**
     * Writes one quiz question to the learning database, asking "2 + questionId = ?" with options
     * "3", "4" and "5" and a zero-based answer index. For example, questionId "2" with answer 1
     * makes "4" the right option. The helper idles so the screen redraws.
     */
    static void question(String id, String quizId, String questionId, int answer) {
        ref("https://learning-db.example/", "livequiz/" + id).setValue(Map.of("quizId", quizId, "questionId", questionId,
                "question", "2 + " + questionId + " = ?", "options", List.of("3", "4", "5"), "answer", (long) answer));
        idle();
    }

    /**
     * Attempts are stored under the quiz id, not the live-class id, as
     * livequiz/<quizId>/attempts/<questionId>.
     */
    static DataSnapshot attempts(String quizId, String questionId) {
        return read("https://learning-db.example/", "livequiz/" + quizId + "/attempts/" + questionId);
    }

    /** F6: the live quiz's questions; a right answer counts and is recorded once, a wrong one is not; a new quiz counts again. */
    @Test
    public void liveQuizCountsAndRecordsRightAnswers() throws Exception {
        String id = newId(), quiz = newId();
        LivePlayer2Activity live = youtube(id).get();
        idle();
        assertEquals(View.GONE, live.quiz.layout.getVisibility());
        question(id, quiz, "2", 1);
        assertEquals("2 + 2 = ?", live.quiz.question.getText().toString());
        // Option 1 is "4", which matches answer 1, so the score becomes 1 and an attempt with
        // userId "1" is recorded.
        live.quiz.options.getChildAt(1).performClick(); // "4", right
        idle();
        assertEquals(live.getString(R.string.right_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("1", attempts(quiz, "2").getChildren().iterator().next().child("userId").getValue());
        assertEquals(live.getString(R.string.live_score, 1), live.quiz.score.getText().toString());
        // Once a question is answered, its options are disabled.
        assertFalse(live.quiz.options.getChildAt(0).isEnabled());

        question(id, quiz, "3", 2);
        // Question "3" has answer index 2 ("5"), so tapping option 0 ("3") records no attempt and
        // leaves the score at 1.
        live.quiz.options.getChildAt(0).performClick(); // "3", wrong
        idle();
        assertFalse(attempts(quiz, "3").exists());
        assertEquals(live.getString(R.string.live_score, 1), live.quiz.score.getText().toString());

        // A new quiz id resets the score to 0 before any answer is given.
        question(id, newId(), "1", 0);
        assertEquals(live.getString(R.string.live_score, 0), live.quiz.score.getText().toString());
        // Removing the node clears the options.
        ref("https://learning-db.example/", "livequiz/" + id).removeValue();
        idle();
        assertEquals(0, live.quiz.options.getChildCount());
    }

    /** F5 admin chat: the chat opens once the user's entry is written; messages go in, not from a blocked user. */
    @Test
    public void adminChatSendsMessagesUnlessBlocked() throws Exception {
        AdminUserChatActivity chat = TestApi.fromHome(AdminUserChatActivity.class, R.id.home_chat);
        idle();
        // Opening the chat writes the user's entry first, so adminUserChat/1/user/name exists.
        assertTrue(read(LIVE_DB, "adminUserChat/1/user/name").exists());
        DataSnapshot before = read(LIVE_DB, "adminUserChat/1/chats");
        // The baseline allows for chats left from earlier runs and counts zero when the node is
        // missing.
        long count = before == null ? 0 : before.getChildrenCount();
        chat.input.setText("Need help with my course");
        chat.findViewById(R.id.admin_send).performClick();
        idle();
        assertEquals(count + 1, read(LIVE_DB, "adminUserChat/1/chats").getChildrenCount());
        TextView last = (TextView) chat.messages.getChildAt(chat.messages.getChildCount() - 1);
        // The last row added to the message list ends with ": " followed by the text that was
        // sent.
        assertTrue(last.getText().toString().endsWith(": Need help with my course"));

        // The configuration JSON is committed synchronously with userBlocked set to true, so the
        // very next send reads it.
        AppUtils.getPreferences(Appx.context).edit().putString("CONFIGURATION_MODEL", "{\"userBlocked\":true}").commit();
        chat.input.setText("Hello?");
        chat.findViewById(R.id.admin_send).performClick();
        idle();
        assertEquals(chat.getString(R.string.chat_blocked), ShadowToast.getTextOfLatestToast());
        // The blocked send only shows a toast, and the chat count stays at its earlier value.
        assertEquals(count + 1, read(LIVE_DB, "adminUserChat/1/chats").getChildrenCount());
    }
}
