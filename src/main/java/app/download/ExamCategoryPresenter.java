/*
 * Category chips for CourseCategoryFragment, each passing its tap to SharedClickListener with this
 * presenter and the category.
 */
package app.download;

import com.amplifyframework.devmenu.SharedClickListener;

import android.view.View;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

/** CourseCategoryFragment's categories: a chip opens the category's courses (SharedClickListener case 15). */
public class ExamCategoryPresenter extends CategoryAdapter {
    /**
     * Declares no methods; the host fragment implements it and is kept as listener.
     */
    public interface Listener {
    }

    public final Listener listener;

    public ExamCategoryPresenter(List<? extends CourseCategoryItem> categories, Listener listener) {
        super(categories);
        this.listener = listener;
    }

    @Override
    View.OnClickListener click(CourseCategoryItem category) {
        return new SharedClickListener(this, category);
    }
}
