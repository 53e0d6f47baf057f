/*
 * Category chips for CategorizedCourseActivity that pass every tap to SharedClickListener with
 * this handler and the category. The handler also keeps the activity for that listener to use.
 */
package app.download;

import com.amplifyframework.devmenu.SharedClickListener;

import android.view.View;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

/** CategorizedCourseActivity's categories: a chip opens CategorizedCourseActivity for the category (SharedClickListener default case). */
public class CategoryListHandler extends CategoryAdapter {
    public final android.app.Activity activity;

    public CategoryListHandler(List<? extends CourseCategoryItem> categories, android.app.Activity activity) {
        super(categories);
        this.activity = activity;
    }

    @Override
    View.OnClickListener click(CourseCategoryItem category) {
        // Passes this handler so the listener can tell which screen's chips were tapped.
        return new SharedClickListener(this, category);
    }
}
