package app.viewmodel;

import android.app.Application;

import com.appx.core.model.LiveChatModel;

import app.view.LiveChatView;
import view.LiveQuestionView;

import uc.p_2;
import uc.d_2;
import uc.m_2;
import uc.g_2;

/**
 * Each stream keeps one stored listener. Its stop method must get the same key as the observe
 * call, because the listener is detached from that key's child.
 */
public final class LiveDataViewModel extends BaseViewModel2 {
    public p_2 chatListener;
    public p_2 pinnedListener;
    public d_2 pollRef;
    public p_2 doubtsListener;
    public p_2 pollListener;
    public d_2 youtubeRef;
    public d_2 adminMessagesRef;
    public d_2 liveViewRef;
    public d_2 liveDoubtsRef;

    public LiveDataViewModel(Application application) {
        super(application);
        // All five references are top-level children of the database at this one URL.
        g_2 firebaseDatabase = g_2.a("https://live-database.example/");
        this.youtubeRef = firebaseDatabase.b().d("youtubedata");
        this.adminMessagesRef = firebaseDatabase.b().d("adminMessages");
        this.liveViewRef = firebaseDatabase.b().d("LiveViewData");
        this.liveDoubtsRef = firebaseDatabase.b().d("liveDoubts");
        this.pollRef = firebaseDatabase.b().d("live_class_poll");
    }

    public final void observeYoutubeChat(LiveChatView liveChatView, String key) {
        // The listener is kept so stopYoutubeChat can detach it later.
        this.chatListener = new ChatListener(liveChatView);
        // Only the latest 20 chat messages are observed
        m_2 query = this.youtubeRef.d(key).b(20);
        p_2 listener = this.chatListener;
        query.a(listener);
    }

    /**
     * The stored listener is cleared even when none was attached.
     */
    public final void stopYoutubeChat(String key) {
        p_2 listener = this.chatListener;
        if (listener != null) {
            this.youtubeRef.d(key).c(listener);
        }
        this.chatListener = null;
    }

    public final void addYoutubeChat(LiveChatModel model, String key) {
        this.youtubeRef.d(key).f().g(model);
    }

    public final void observeAdminMessages(LiveChatView liveChatView, String key) {
        this.pinnedListener = new PinnedListener(liveChatView);
        m_2 query = this.adminMessagesRef.d(key);
        p_2 listener = this.pinnedListener;
        query.a(listener);
    }

    /**
     * Must use the key that observeAdminMessages used.
     */
    public final void stopAdminMessages(String key) {
        p_2 listener = this.pinnedListener;
        if (listener != null) {
            this.adminMessagesRef.d(key).c(listener);
        }
        this.pinnedListener = null;
    }

    public final void markLiveViewer(String key, String userId) {
        // Marks userId under key with true. clearLiveViewer writes null to the same path.
        this.liveViewRef.d(key).d(userId).g(Boolean.TRUE);
    }

    public final void clearLiveViewer(String key, String userId) {
        this.liveViewRef.d(key).d(userId).g(null);
    }

    public final void observePollResults(LiveQuestionView questionsView, String key) {
        this.pollListener = new PollListener(questionsView);
        m_2 query = this.pollRef.d(key);
        p_2 listener = this.pollListener;
        query.a(listener);
    }

    /**
     * Must use the key that observePollResults used.
     */
    public final void stopPollResults(String key) {
        p_2 listener = this.pollListener;
        if (listener != null) {
            this.pollRef.d(key).c(listener);
        }
        this.pollListener = null;
    }

    public final void recordPollVote(long selection, String option, String key) {
        // selection is written at key/option. A later vote for the same option writes to the same
        // path.
        this.pollRef.d(key).d(option).g(selection);
    }
}
