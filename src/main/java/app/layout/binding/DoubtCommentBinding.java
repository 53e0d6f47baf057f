package app.layout.binding;

import android.view.View;

import di.InstanceProvider;

/**
 * The doubt-comment item binding; the shrinker also merged a nine-provider factory of the Dagger
 * graph (MainScreenComponent) into it, which gets no root view.
 */
public final class DoubtCommentBinding extends di.DependentProvider {
    private final View root;

    public DoubtCommentBinding(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d, InstanceProvider e, InstanceProvider f, InstanceProvider g, InstanceProvider h, InstanceProvider i) {
        super(a, b, c, d, e, f, g, h, i);
        root = null;
    }

    public View getRoot() { return root; }
}
