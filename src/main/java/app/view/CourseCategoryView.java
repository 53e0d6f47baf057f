/*
 * Its one callback takes a wildcard list, so lists of any CourseCategoryItem subtype are accepted.
 */
package app.view;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

public interface CourseCategoryView extends BaseView {
    void showCourseCategories(List<? extends CourseCategoryItem> list);
}
