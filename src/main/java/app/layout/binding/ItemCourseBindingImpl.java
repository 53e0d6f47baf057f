/*
 * Binds a course item layout that has no bound variables. The public constructor maps child views
 * into a seven-slot array and hands six of them to AbstractItemBinding. It then marks the binding
 * dirty and schedules a rebind. After that, executeBindings only clears the flags.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.life.timecourses.R;

public class ItemCourseBindingImpl extends AbstractItemBinding {
    /**
     * Set to -1 by the initializer, then to 0x1 by the constructor, and back to 0 by
     * executeBindings. Every access in this class holds the instance lock, so hasPendingBindings
     * stays true until the first executeBindings pass.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each child view id to its index in the array returned by mapBindings, and the private
     * constructor reads those same indices. For example, btn_download at 6 becomes downloadButton
     * and iv_item_logo at 1 becomes logoImage. Index 0 is not mapped and is read as the root card.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.iv_item_logo, 1);
        viewIdMap.put(R.id.tv_item_name, 2);
        viewIdMap.put(R.id.tv_item_desc, 3);
        viewIdMap.put(R.id.btn_view_course, 4);
        viewIdMap.put(R.id.btn_view_invoice, 5);
        viewIdMap.put(R.id.btn_download, 6);
    }

    public ItemCourseBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, viewIdMap));
    }

    private ItemCourseBindingImpl(DataBindingComponent component, View root, Object[] result) {
        super(component, root, 0,
                (MaterialButton) result[6],
                (MaterialButton) result[4],
                (MaterialButton) result[5],
                (ImageView) result[1],
                (MaterialTextView) result[3],
                (MaterialTextView) result[2]);
        ((MaterialCardView) result[0]).setTag(null);
        // Tagging the root with this binding lets the data-binding library find the binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
