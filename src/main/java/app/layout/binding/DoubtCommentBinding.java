/*
 * One class with two unrelated constructors. The first passes nine InstanceProviders to
 * di.DependentProvider and leaves the root and every view field null. The second binds a
 * doubt_comment_item row and builds the superclass through its no-argument constructor. The view
 * fields are non-final because the provider constructor never assigns them.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.life.timecourses.R;

import di.InstanceProvider;

/**
 * The doubt-comment item binding; it is also a nine-provider factory of the Dagger
 * graph (MainScreenComponent) into it, which gets no root view.
 */
public final class DoubtCommentBinding extends di.DependentProvider {
    private final View root;
    public TextView userName, time, comment;
    public ImageView image;
    public View delete;

    public DoubtCommentBinding(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d, InstanceProvider e, InstanceProvider f, InstanceProvider g, InstanceProvider h, InstanceProvider i) {
        super(a, b, c, d, e, f, g, h, i);
        // getRoot returns null for instances made by this constructor.
        root = null;
    }

    /** A comment row (layout doubt_comment_item, DoubtCommentAdapter). */
    public DoubtCommentBinding(View root) {
        // The lookups search only root's subtree; ids missing there leave their fields null.
        this.root = root;
        userName = root.findViewById(R.id.comment_user);
        time = root.findViewById(R.id.comment_time);
        comment = root.findViewById(R.id.comment_text);
        image = root.findViewById(R.id.comment_image);
        delete = root.findViewById(R.id.comment_delete);
    }

    public View getRoot() { return root; }
}
