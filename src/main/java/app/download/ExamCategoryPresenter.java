package app.download;

import com.amplifyframework.devmenu.b_2;

import android.view.View;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

/** CourseCategoryFragment's categories: a chip opens the category's courses (b_2 case 15). */
public class ExamCategoryPresenter extends CategoryAdapter {
    public interface Listener {
    }

    public final Listener listener;

    public ExamCategoryPresenter(List<? extends CourseCategoryItem> categories, Listener listener) {
        super(categories);
        this.listener = listener;
    }

    @Override
    View.OnClickListener click(CourseCategoryItem category) {
        return new b_2(this, category);
    }
}
