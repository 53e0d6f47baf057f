/*
 * A screen that gets the course category list on success, or is told through showCategoriesError
 * that the fetch failed.
 */
package app.view;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

/** Receives the course categories that MultipleCategoriesCallback also caches under ALL_CATEGORIES_LIST. */
public interface MultipleCategoriesView extends BaseView {
    void showCategories(List<CourseCategoryItem> list);

    void showCategoriesError();
}
