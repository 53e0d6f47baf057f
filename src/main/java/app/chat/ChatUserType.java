package app.chat;

import com.google.firebase.database.ServerValue;

/** The posted-at value of a user's chat message: the database stamps its own time. */
public final class ChatUserType {
    public static final Object USER = ServerValue.TIMESTAMP;

    private ChatUserType() {
    }
}
