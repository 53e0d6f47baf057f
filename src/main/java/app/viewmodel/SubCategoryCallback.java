package app.viewmodel;

import com.appx.core.model.SubCategoryResponseModel;

import app.view.BookCategoryView;
import sk.a_2;
import sk.b_2;
import sk.p_2;

/**
 * Shows book sub-categories on the view. A transport failure maps to error code 500, and a bad
 * response maps to its HTTP status.
 */
public class SubCategoryCallback implements b_2<SubCategoryResponseModel> {

    public final BookCategoryView view;
    public final StoreViewModel parent;

    public SubCategoryCallback(StoreViewModel homeViewModel, BookCategoryView view) {
        this.parent = homeViewModel;
        this.view = view;
    }

    @Override
    public void b(a_2<SubCategoryResponseModel> call, Throwable t) {
        parent.handleErrorCode(view, 500);
    }

    @Override
    public void a(a_2<SubCategoryResponseModel> call, p_2<SubCategoryResponseModel> response) {
        wk.a_2.a("getSubCategoryBooks Code :%s", response.a.t);
        if (response.a() && response.a.t < 300) {
            if (response.b != null) {
                wk.a_2.a("getSubCategoryBooks Response :%s", response.b);
                view.showSubCategories(response.b.getData());
                // An empty list is still shown first, then reported as 404.
                if (response.b.getData().size() == 0) {
                    parent.handleErrorCode(view, 404);
                }
            }
        } else {
            parent.handleErrorCode(view, response.a.t);
        }
    }
}
