/*
 * Extends BaseView with callbacks for category lists and subcategory lists, plus two separate
 * string error paths, one for categories and one for books.
 */
package app.view;

import com.appx.core.model.CategorizedBookDataModel;
import com.appx.core.model.SubCategoryDataModel;

import java.util.List;

public interface BookCategoryView extends BaseView {
    void showBookCategories(List<CategorizedBookDataModel> data);

    void showCategoryError(String exMessage);

    void showSubCategories(List<SubCategoryDataModel> sub);

    void showBooksError(String exMessage);
}
