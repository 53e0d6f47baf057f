/*
 * Looks up the details and comments views of the live screen once, in the constructor, searching
 * only below the given root view.
 */
package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.life.timecourses.R;

/** The class details and comments of ExoLiveActivity (layout live_content). */
public final class LiveContentBinding {
    public final RelativeLayout mainLayout, detailsLayout;
    public final TextView toggleText, title;
    public final View commentBar;
    public final EditText commentInput;
    public final ImageButton sendButton, dialogButton;
    public final Button courseButton;
    /** The comments, a collapsible list. */
    public final EmptyStateBinding commentsSection;

    /**
     * The lookups are independent of each other, so their order does not matter, and each one
     * returns null for an id the root does not contain.
     */
    public LiveContentBinding(View root) {
        mainLayout = root.findViewById(R.id.live_main_layout);
        detailsLayout = root.findViewById(R.id.details_layout);
        toggleText = root.findViewById(R.id.toggle_text);
        title = root.findViewById(R.id.live_title);
        courseButton = root.findViewById(R.id.course_button);
        commentBar = root.findViewById(R.id.comment_bar);
        commentInput = root.findViewById(R.id.comment_input);
        sendButton = root.findViewById(R.id.send_comment);
        dialogButton = root.findViewById(R.id.comment_dialog_button);
        // Unlike the other fields, the comments section is wrapped through EmptyStateBinding.bind,
        // so its inner views are reached through that nested binding instead of being found here.
        commentsSection = EmptyStateBinding.bind(root.findViewById(R.id.comments_section));
    }
}
