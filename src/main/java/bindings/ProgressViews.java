/*
 * Holds three views of one item in public final fields that the constructor sets once; getRoot
 * only returns the root field.
 */
package bindings;

import android.view.View;

/** The binding of a small numbered item: its root, the clickable container and the number text. */
public final class ProgressViews {
    public final View root;
    public final View container;
    public final View questionNumber;

    public ProgressViews(View root, View container, View questionNumber) {
        this.root = root;
        this.container = container;
        this.questionNumber = questionNumber;
    }

    public View getRoot() { return root; }
}
