// Stand-in for androidx.databinding:databinding-runtime (not served): the ViewDataBinding members that
// the app's bindings call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/** Base of a layout's binding: maps the layout's views and runs the binding pass when one is pending. */
public abstract class ViewDataBinding {
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    /**
     * The views of root's layout, count slots: 0 the root, a view whose id is in ids at its index, a
     * view tagged "binding_N" at N.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int count, SparseIntArray ids) {
        Object[] views = new Object[count];
        views[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, views, ids);
        }
        return views;
    }

    private static void mapChildren(ViewGroup parent, Object[] views, SparseIntArray ids) {
        for (int n = 0; n < parent.getChildCount(); n++) {
            View view = parent.getChildAt(n);
            Object tag = view.getTag();
            int index = tag instanceof String && ((String) tag).startsWith("binding_")
                    ? Integer.parseInt(((String) tag).substring(8))
                    : ids == null || view.getId() == View.NO_ID ? -1 : ids.get(view.getId(), -1);
            if (index > 0 && index < views.length && views[index] == null) {
                views[index] = view;
            }
            if (view instanceof ViewGroup) {
                mapChildren((ViewGroup) view, views, ids);
            }
        }
    }

    /** Rebind: runs the pending binding pass now. */
    public void requestRebind() {
        // Runs the pass at once; the real library schedules the rebind for the next frame instead.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Property fieldId changed; no property listeners are kept here, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Writes the bound values into the views; nothing to write by default. */
    public void executeBindings() {
    }

    /** Whether a binding pass is pending; none by default. */
    public boolean hasPendingBindings() {
        // Always false here, so requestRebind never calls executeBindings; in the real library
        // both methods are abstract and each generated binding fills them in.
        return false;
    }
}
