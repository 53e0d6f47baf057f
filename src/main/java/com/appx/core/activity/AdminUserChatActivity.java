/*
 * Writes the signed-in user's name and phone under their id in the repository's database reference
 * while a progress dialog shows. Once that write succeeds, ChatDismissAndOpenListener receives the
 * dialog, this activity and the id. openChat then subscribes to that key's chats node and redraws
 * the whole list on every change. send pushes new messages through the view model, and onDestroy
 * detaches the subscription.
 */
package com.appx.core.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.AdminUserChatModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.life.timecourses.R;

import java.util.HashMap;
import java.util.Map;

import app.utils.AppUtils;
import app.viewmodel.ChatDismissAndOpenListener;
import app.viewmodel.ChatViewModel;
import listener.ChatView;

/**
 * The user's chat with the admin (adminUserChat/<userId>): the user's entry is written first, then
 * the chat opens (ChatDismissAndOpenListener). A blocked user (the cached configuration) cannot send.
 */
public class AdminUserChatActivity extends ContentActivity implements ChatView {
    public ChatViewModel viewModel;
    public LinearLayout messages;
    public EditText input;
    /**
     * Set only by openChat and read by onDestroy to detach the listener; both stay null if the
     * chat never opened.
     */
    private DatabaseReference chats;
    private ValueEventListener chatListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_chat);
        messages = findViewById(R.id.admin_messages);
        input = findViewById(R.id.admin_input);
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        findViewById(R.id.admin_send).setOnClickListener(v -> send());

        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.please_wait));
        progress.show();
        String userId = viewModel.session.getUserId();
        Map<String, Object> user = new HashMap<>();
        user.put("name", viewModel.session.getName());
        user.put("phone", viewModel.session.getPhone());
        // Only success is listened for, so if the write fails nothing here closes the dialog or
        // opens the chat.
        viewModel.repository.databaseReference.child(userId).child("user").setValue(user)
                .addOnSuccessListener(new ChatDismissAndOpenListener(progress, this, userId));
    }

    /** Lists the chat under chatKey as it grows. */
    public void openChat(String chatKey) {
        chats = viewModel.repository.databaseReference.child(chatKey).child("chats");
        chatListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds every message, so the list is rebuilt from scratch; without
                // removeAllViews each change would repeat all earlier rows.
                messages.removeAllViews();
                for (DataSnapshot child : snapshot.getChildren()) {
                    AdminUserChatModel message = child.getValue(AdminUserChatModel.class);
                    TextView row = new TextView(AdminUserChatActivity.this);
                    // A message with userName "user1" and message "hi" shows as "user1: hi".
                    row.setText(message.getUserName() + ": " + message.getMessage());
                    messages.addView(row);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        // The listener fires once with the current contents, then on each later change until
        // onDestroy removes it.
        chats.addValueEventListener(chatListener);
    }

    void send() {
        // Because of trim(), input of only spaces counts as blank.
        String text = input.getText().toString().trim();
        // The blocked check comes first, so a blocked user gets chat_blocked even with empty
        // input.
        if (viewModel.isUserBlocked()) showToast(getString(R.string.chat_blocked));
        else if (AppUtils.isBlank(text)) showToast(getString(R.string.enter_comment_first));
        else {
            // The field is cleared before the push, without waiting for the push to succeed.
            input.setText("");
            // The database fills in its own server time for ServerValue.TIMESTAMP on write, so
            // message times do not depend on the device clock.
            viewModel.pushAdminUserChat(new AdminUserChatModel(viewModel.session.getUserId(),
                    viewModel.session.getName(), text, ServerValue.TIMESTAMP));
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before openChat ran; removing the listener stops
        // callbacks into this activity's views.
        if (chats != null) chats.removeEventListener(chatListener);
        super.onDestroy();
    }
}
