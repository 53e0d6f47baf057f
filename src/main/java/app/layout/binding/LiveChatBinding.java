/*
 * Finds the chat panel's views once, when constructed, searching only below the given root view.
 */
package app.layout.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.life.timecourses.R;

/** The chat beside ExoLiveActivity's full-screen player (layout live_chat). */
public final class LiveChatBinding {
    public final View panel;
    public final ImageView chatToggle;
    public final RecyclerView chatList;
    public final RelativeLayout chatInputLayout;
    public final EditText chatInput;
    public final ImageButton chatSend;

    public LiveChatBinding(View root) {
        // An id missing from root leaves its field null. The fields are final, so later changes to
        // the view tree are not picked up.
        panel = root.findViewById(R.id.live_chat_panel);
        chatToggle = root.findViewById(R.id.chat_toggle);
        chatList = root.findViewById(R.id.chat_list);
        chatInputLayout = root.findViewById(R.id.chat_input_layout);
        chatInput = root.findViewById(R.id.chat_input);
        chatSend = root.findViewById(R.id.chat_send);
    }
}
