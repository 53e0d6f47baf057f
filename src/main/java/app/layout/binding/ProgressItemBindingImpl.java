/*
 * Binds an item with a download button, a progress bar and a status text whose only bound value is
 * a string. setStatusText stores the value, sets a dirty bit and requests a rebind.
 * executeBindings later copies the value into statusText when either the initial bit or the
 * changed bit is set.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.life.timecourses.R;

public class ProgressItemBindingImpl extends ProgressItemBinding {
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A setStatusText call that sets its bit
        // after this snapshot leaves that bit for the next pass instead of being lost.
        long flags;
        String status;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        status = this.statusValue;
        // Example: right after construction flags is 0x2, and 0x2 & 0x3 is nonzero, so the text is
        // applied. A pass that sees flags 0 leaves the view untouched.
        if ((flags & 0x3L) != 0) {
            adapters.TextBindingAdapter.setText(statusText, status);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView statusText;

    static {
        // Index 1 is not mapped here, yet the constructor reads result[1] as statusText. Index 0
        // is read as the root FrameLayout.
        viewIdMap.put(R.id.btn_download, 2);
        viewIdMap.put(R.id.progress_bar, 3);
    }

    public ProgressItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, viewIdMap));
    }

    private ProgressItemBindingImpl(DataBindingComponent component, View root, Object[] result) {
        super(component, root, 0,
                (MaterialButton) result[2],
                (ProgressBar) result[3]);
        ((FrameLayout) result[0]).setTag(null);
        statusText = (TextView) result[1];
        statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks the initial pass. executeBindings() picks this bit up through the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setStatusText(String text) {
        this.statusValue = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
