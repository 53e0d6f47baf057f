package app.download;

import com.amplifyframework.devmenu.b_2;

import android.view.View;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

/** CategorizedCourseActivity's categories: a chip opens CategorizedCourseActivity for the category (b_2 default case). */
public class CategoryListHandler extends CategoryAdapter {
    public final android.app.Activity activity;

    public CategoryListHandler(List<? extends CourseCategoryItem> categories, android.app.Activity activity) {
        super(categories);
        this.activity = activity;
    }

    @Override
    View.OnClickListener click(CourseCategoryItem category) {
        return new b_2(this, category);
    }
}
