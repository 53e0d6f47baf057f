/*
 * Finds the chat views of the live player screens once in the constructor, searching only below
 * the given root view.
 */
package app.layout.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.life.timecourses.R;

/**
 * The chat part of the live player screens (layout live_player_content). The two screens name some
 * views differently: chatLayout is chatContainer, toggleText toggleChatText, chatSection listBinding
 * (the pinned messages), detailsLayout mainLayout.
 */
public final class LivePlayerBinding {
    public final RelativeLayout mainLayout, detailsLayout, chatContainer, chatLayout;
    public final TextView toggleText, toggleChatText;
    public final EmptyStateBinding listBinding, chatSection;
    public final RecyclerView chatRecycler;
    public final View commentBox;
    public final EditText commentInput;
    public final ImageButton sendButton, dialogButton;

    public LivePlayerBinding(View root) {
        // The chained assignment stores one lookup in both fields, so mainLayout and detailsLayout
        // are the same view object, and a change made through one name shows through the other.
        // The three pairs below work the same way.
        mainLayout = detailsLayout = root.findViewById(R.id.live_main_layout);
        chatContainer = chatLayout = root.findViewById(R.id.chat_container);
        toggleText = toggleChatText = root.findViewById(R.id.toggle_text);
        // Both names share a single EmptyStateBinding built from the chat_section view, so code
        // using either name reaches the same nested views.
        listBinding = chatSection = EmptyStateBinding.bind(root.findViewById(R.id.chat_section));
        chatRecycler = root.findViewById(R.id.chat_recycler);
        commentBox = root.findViewById(R.id.comment_box);
        commentInput = root.findViewById(R.id.comment_input);
        sendButton = root.findViewById(R.id.send_comment);
        dialogButton = root.findViewById(R.id.comment_dialog_button);
    }
}
