/*
 * Backs the chat screen. It reads the cached configuration to tell whether the user is blocked,
 * and it appends chat messages under the current user's node in the database reference held by the
 * CommentStore singleton. Both the store and a SessionManager are built once in the constructor
 * from the application.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.appx.core.model.AdminUserChatModel;
import com.appx.core.model.ConfigurationModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import app.comments.CommentStore;
import app.utils.SessionManager;
import app.logging.Logger;

public class ChatViewModel extends BaseViewModel2 {
    public CommentStore repository;
    public SessionManager chatStore;

    public ChatViewModel(@NonNull Application application) {
        super(application);
        repository = CommentStore.getInstance(application);
        chatStore = new SessionManager(this.application);
    }

    public boolean isUserBlocked() {
        Type type = new TypeToken<ConfigurationModel>() {}.getType();
        // The configuration is cached in preferences as a JSON string under CONFIGURATION_MODEL.
        // When the key is absent, getString returns null and Gson returns null, which is treated
        // as not blocked.
        ConfigurationModel model = new Gson().fromJson(preferences.getString("CONFIGURATION_MODEL", null), type);
        if(model == null)
            return false;
        else
            return model.isUserBlocked();
    }

    public void pushAdminUserChat(AdminUserChatModel adminUserChatModel) {
        // The session's user id keys the node the message is written under.
        String userId = session.getUserId();
        Logger.log("pushAdminUserChatModel : " + adminUserChatModel.toString());
        // Appends the message under <userId>/chats as a new child entry
        repository.databaseReference.child(userId).child("chats").push().setValue(adminUserChatModel).addOnCompleteListener(task -> Logger.log("pushAdminUserChat done: " + task.isSuccessful()));
    }

}
