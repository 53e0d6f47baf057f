/*
 * Wraps one Firebase database for live classes: YouTube chat, pinned admin messages, live viewers,
 * posted doubts and poll results each sit under their own top-level child. Each observe method
 * attaches a listener that feeds a view and keeps it in a field. The matching stop method detaches
 * that stored listener from the same key's child and clears the field. Writes such as chat
 * messages, viewer flags and poll votes go straight to the matching child with no callback.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.LiveChatModel;

import app.view.LiveChatView;
import view.LiveQuestionView;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class LiveDataViewModel extends BaseViewModel2 {
    public ValueEventListener chatListener;
    public ValueEventListener pinnedListener;
    public DatabaseReference pollRef;
    public ValueEventListener doubtsListener;
    public ValueEventListener pollListener;
    public DatabaseReference youtubeRef;
    public DatabaseReference adminMessagesRef;
    public DatabaseReference liveViewRef;
    public DatabaseReference liveDoubtsRef;

    public LiveDataViewModel(Application application) {
        super(application);
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://live-database.example/");
        this.youtubeRef = firebaseDatabase.getReference().child("youtubedata");
        this.adminMessagesRef = firebaseDatabase.getReference().child("adminMessages");
        this.liveViewRef = firebaseDatabase.getReference().child("LiveViewData");
        this.liveDoubtsRef = firebaseDatabase.getReference().child("liveDoubts");
        this.pollRef = firebaseDatabase.getReference().child("live_class_poll");
        // databaseRoot and liveDoubtsRef point at the same node, so code that writes through
        // either one reaches the liveDoubts child.
        this.databaseRoot = this.liveDoubtsRef;
    }

    /** Where live doubts are pushed (liveDoubts); the screens name it so. */
    public DatabaseReference databaseRoot;
    /**
     * Node that doubtsListener is attached to now; observeLiveDoubt reads it to detach from the
     * right child before it switches nodes.
     */
    private String doubtNode;

    // the chat screens' names for the calls below
    public final void sendMessage(LiveChatModel model, String key) { addYoutubeChat(model, key); }
    /**
     * sendMessage and sendComment both push into the same YouTube chat list under the key.
     */
    public final void sendComment(LiveChatModel model, String key) { addYoutubeChat(model, key); }
    public final void removeChatListener(String key) { stopYoutubeChat(key); }
    public final void removeStatusListener(String key) { stopAdminMessages(key); }

    /** Hears a posted doubt's node (liveDoubts/<node>): the teacher sets its status and live link. */
    public final void observeLiveDoubt(app.view.LiveDoubtView view, String node) {
        // Because doubtNode is always set together with doubtsListener, a non-null listener means
        // doubtNode names the child it is on, so the old listener is removed before a new one is
        // added.
        if (doubtsListener != null) liveDoubtsRef.child(doubtNode).removeEventListener(doubtsListener);
        doubtNode = node;
        doubtsListener = new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                com.appx.core.model.FirebaseLiveDoubtModel doubt = snapshot.getValue(com.appx.core.model.FirebaseLiveDoubtModel.class);
                if (doubt != null) view.showFirebaseDoubt(doubt);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        };
        // The listener gets the node's current value at once and then every change, so the view is
        // updated each time the status or link is set.
        liveDoubtsRef.child(node).addValueEventListener(doubtsListener);
    }

    public final void observeYoutubeChat(LiveChatView liveChatView, String key) {
        // Only one chat listener is kept; stopYoutubeChat must get the same key, because removal
        // targets youtubeRef.child(key). With limitToLast(20), ChatListener sees at most the
        // newest 20 children.
        this.chatListener = new ChatListener(liveChatView);
        // Only the latest 20 chat messages are observed
        this.youtubeRef.child(key).limitToLast(20).addValueEventListener(this.chatListener);
    }

    /**
     * Calling this with no listener attached only clears the field.
     */
    public final void stopYoutubeChat(String key) {
        ValueEventListener listener = this.chatListener;
        if (listener != null) {
            this.youtubeRef.child(key).removeEventListener(listener);
        }
        this.chatListener = null;
    }

    public final void addYoutubeChat(LiveChatModel model, String key) {
        // push() makes a new unique child, so each message is added rather than overwriting an
        // earlier one.
        this.youtubeRef.child(key).push().setValue(model);
    }

    public final void observeAdminMessages(LiveChatView liveChatView, String key) {
        this.pinnedListener = new PinnedListener(liveChatView);
        this.adminMessagesRef.child(key).addValueEventListener(this.pinnedListener);
    }

    public final void stopAdminMessages(String key) {
        ValueEventListener listener = this.pinnedListener;
        if (listener != null) {
            this.adminMessagesRef.child(key).removeEventListener(listener);
        }
        this.pinnedListener = null;
    }

    public final void markLiveViewer(String key, String userId) {
        // Flags this user as watching the given live key; one node per user id, so repeat calls do
        // not add duplicates.
        this.liveViewRef.child(key).child(userId).setValue(Boolean.TRUE);
    }

    public final void clearLiveViewer(String key, String userId) {
        // Writing null deletes the user's node in Firebase, which removes the viewer flag.
        this.liveViewRef.child(key).child(userId).setValue(null);
    }

    public final void observePollResults(LiveQuestionView questionsView, String key) {
        this.pollListener = new PollListener(questionsView);
        this.pollRef.child(key).addValueEventListener(this.pollListener);
    }

    public final void stopPollResults(String key) {
        ValueEventListener listener = this.pollListener;
        if (listener != null) {
            this.pollRef.child(key).removeEventListener(listener);
        }
        this.pollListener = null;
    }

    public final void recordPollVote(long selection, String option, String key) {
        // Stores the selection under key/option and replaces any earlier value there, so only the
        // last write for an option stays.
        this.pollRef.child(key).child(option).setValue(selection);
    }
}
