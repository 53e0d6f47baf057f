package app.binding;

import android.view.View;
import android.view.ViewGroup;

/** androidx.viewbinding.ViewBindings.findChildViewById (not served): a view with id among root's descendants. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
