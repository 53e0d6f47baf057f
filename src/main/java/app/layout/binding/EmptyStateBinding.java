/*
 * Finds four ids in a root view: the two views, the action and the no-data text. inflate creates
 * the root from empty_state with no parent, while bind accepts any existing root, in which ids
 * that are absent leave their fields null.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.life.timecourses.R;

/**
 * A small view binding with three slots: two views and an action (a report dialog's choices and
 * button, a collapsible list and its toggle) and a no-data text. Views are looked up by id in root.
 */
public class EmptyStateBinding {
    private final View root;
    public final View firstView, secondView, actionView, noDataText;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private EmptyStateBinding(View root) {
        this.root = root;
        firstView = root.findViewById(R.id.first_view);
        secondView = root.findViewById(R.id.second_view);
        actionView = root.findViewById(R.id.action_view);
        noDataText = root.findViewById(R.id.no_data_text);
    }

    public View getRoot() {
        return root;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.empty_state, null, false));
    }

    public static EmptyStateBinding bind(View root) {
        return new EmptyStateBinding(root);
    }
}
