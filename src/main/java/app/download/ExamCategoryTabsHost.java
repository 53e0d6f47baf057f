/*
 * Category chips for CourseTabsFragment, each passing its tap to SharedClickListener with this
 * host and the category.
 */
package app.download;

import com.amplifyframework.devmenu.SharedClickListener;

import android.view.View;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

/** CourseTabsFragment's category chips: a chip turns its pager to the category (SharedClickListener case 19). */
public class ExamCategoryTabsHost extends CategoryAdapter {
    /**
     * Declares no methods; the host fragment implements it and is kept as listener.
     */
    public interface Listener {
    }

    public final Listener listener;

    public ExamCategoryTabsHost(List<? extends CourseCategoryItem> categories, Listener listener) {
        super(categories);
        this.listener = listener;
    }

    @Override
    View.OnClickListener click(CourseCategoryItem category) {
        return new SharedClickListener(this, category);
    }
}
