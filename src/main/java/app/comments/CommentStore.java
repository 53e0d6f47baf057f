/*
 * Holds one process-wide set of handles: two Realtime Database references under a shared root,
 * plus the app's preferences and one editor. getInstance creates it lazily on first use and
 * returns the same object afterwards.
 */
package app.comments;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.utils.AppUtils;

/**
 * Where chat comments go: liveChatReference is the live-class chat that LiveDataViewModel observes
 * ("youtubedata"), databaseReference the users' chats with the admin; sent comments are also kept
 * locally (COMMENT_LIST) in the app's preferences.
 */
public final class CommentStore {
    private static CommentStore instance;

    public final DatabaseReference liveChatReference;
    public final DatabaseReference databaseReference;
    public final SharedPreferences preferences;
    /**
     * A single shared editor; edits made through it persist only once a caller applies or commits
     * them.
     */
    public final SharedPreferences.Editor editor;

    private CommentStore(Context context) {
        DatabaseReference root = FirebaseDatabase.getInstance("https://live-database.example/").getReference();
        liveChatReference = root.child("youtubedata");
        databaseReference = root.child("adminUserChat");
        preferences = AppUtils.getPreferences(context);
        editor = preferences.edit();
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances. The application
     * context is kept instead of the caller's, so an Activity is not held for the life of the
     * process.
     */
    public static synchronized CommentStore getInstance(Context context) {
        if (instance == null) instance = new CommentStore(context.getApplicationContext());
        return instance;
    }
}
