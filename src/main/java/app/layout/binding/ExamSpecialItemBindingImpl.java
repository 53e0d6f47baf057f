/*
 * Binds an ExamSpecialModel to the exam item layout. The constructor maps the layout's views,
 * marks the binding dirty and asks for a rebind; setExamModel stores a new model and sets another
 * dirty bit; executeBindings copies the model's title, views and date-and-time strings into the
 * three text views through TextBindingAdapter. The dirtyFlags field, guarded by
 * synchronized(this), is the shared state that tells executeBindings whether anything must be
 * redrawn.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.appx.core.model.ExamSpecialModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.life.timecourses.R;

public class ExamSpecialItemBindingImpl extends ExamSpecialItemBinding  {

    /**
     * Maps view ids to slots of the bindings array; slots 0 to 3 are not listed here.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.mcv_1, 4);
        viewIndexMap.put(R.id.btn_watch_now, 5);
        viewIndexMap.put(R.id.iv_special_banner, 6);
        viewIndexMap.put(R.id.play_button, 7);
    }

    public long dirtyFlags = -1L;

    public ExamSpecialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, viewIndexMap));
    }

    // bindings holds the layout's views, indexed as in viewIndexMap
    private ExamSpecialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, slots 1 to 3 carry the date, views and title texts in
        // that order, and slots 4 to 7 match the ids in viewIndexMap.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5], (ImageView) bindings[6], (MaterialCardView) bindings[4], (ImageButton) bindings[7], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        viewsText.setTag(null);
        dateText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the first binding as pending, so the first executeBindings pass writes
            // the texts even before any model is set; with a null model all three texts get null.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setExamModel call during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ExamSpecialModel examModel = mExamModel;

        String examModel_title = null;
        String examModel_viewsandtime = null;
        String examModel_views = null;
        // Mask 3 covers bit 1 from setExamModel and bit 2 from the constructor; for example flags
        // 2 alone still binds, giving null strings if no model has been set.
        if ((dirtyFlags & 3L) != 0) {
                if (examModel != null) {
                    examModel_title = examModel.getTitle();
                    examModel_viewsandtime = examModel.getDateAndTime();
                    examModel_views = examModel.getViews();
                }
        }
        if ((dirtyFlags & 3L) != 0L) {
            adapters.TextBindingAdapter.setText(titleText, examModel_title);
            adapters.TextBindingAdapter.setText(viewsText, examModel_views);
            adapters.TextBindingAdapter.setText(dateText, examModel_viewsandtime);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set by the constructor or setExamModel has not yet been consumed
            // by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setExamModel(ExamSpecialModel ExamModel) {
        this.mExamModel = ExamModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the property id passed to observers, separate from dirty bit 1 set above.
        notifyPropertyChanged(2);
        requestRebind();
    }
}
