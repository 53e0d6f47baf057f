/*
 * Play services success listener that dismisses the given progress dialog and then opens the chat
 * for the stored key. The task result is ignored.
 */
package app.viewmodel;

import android.app.ProgressDialog;

import com.appx.core.activity.AdminUserChatActivity;
import listener.ChatView;

public final class ChatDismissAndOpenListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final ProgressDialog progressDialog;
    public final ChatView activity;
    public final String chatKey;

    public ChatDismissAndOpenListener(ProgressDialog progressDialog, ChatView activity, String chatKey) {
        super();
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.chatKey = chatKey;
    }

    @Override
    public final void onSuccess(Object updateResult) {
        // The dialog is dismissed before openChat runs. The view must be an AdminUserChatActivity,
        // since it is cast before the call.
        progressDialog.dismiss();
        ((AdminUserChatActivity) activity).openChat(chatKey);
    }
}
