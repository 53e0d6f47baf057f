/*
 * Extends BaseView with one callback that receives a list of AppCategoryDataModel items.
 */
package app.view;

import com.appx.core.model.AppCategoryDataModel;

import java.util.List;

public interface AppCategoryView extends BaseView {
    void showAppCategories(List<AppCategoryDataModel> categoryDataModels);
}
