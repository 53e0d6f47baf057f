/*
 * Declares the data-binding base for an exam special item: it keeps references to the item's
 * banner, card, play button and three text views, and leaves how a bound ExamSpecialModel reaches
 * those views to a subclass through setExamModel.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.appx.core.model.ExamSpecialModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ExamSpecialItemBinding extends ViewDataBinding {
    public final ImageView banner;
    public final MaterialCardView cardView;
    public final ImageButton playButton;
    public final MaterialTextView titleText;
    public final MaterialTextView viewsText;
    public final MaterialTextView dateText;
    /**
     * The model the subclass reads when it rebinds; it is null until assigned.
     */
    public ExamSpecialModel mExamModel;

    public ExamSpecialItemBinding(Object obj, View view, int i, RelativeLayout btn_watch_now
            , ImageView iv_special_banner, MaterialCardView mcv_1, ImageButton play_button, MaterialTextView special_title, MaterialTextView special_views, MaterialTextView special_date) {
        // i goes to ViewDataBinding as the count of observed local fields; the shown subclass
        // passes 0.
        super(obj, view, i);
        this.banner = iv_special_banner;
        this.cardView = mcv_1;
        this.playButton = play_button;
        this.titleText = special_title;
        this.viewsText = special_views;
        this.dateText = special_date;
    }

    public abstract void setExamModel(ExamSpecialModel examModel);
}
