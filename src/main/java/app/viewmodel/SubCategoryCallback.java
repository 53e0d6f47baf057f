/*
 * Retrofit callback for a book sub-category request. It passes a 2xx body's data to the
 * BookCategoryView's showSubCategories. An empty list is shown and then also reported as 404
 * through the owning StoreViewModel. Other HTTP codes pass through unchanged, and transport
 * failures become 500.
 */
package app.viewmodel;

import com.appx.core.model.SubCategoryResponseModel;

import app.view.BookCategoryView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class SubCategoryCallback implements Callback<SubCategoryResponseModel> {

    public final BookCategoryView view;
    public final StoreViewModel parent;

    public SubCategoryCallback(StoreViewModel homeViewModel, BookCategoryView view) {
        this.parent = homeViewModel;
        this.view = view;
    }

    @Override
    public void onFailure(Call<SubCategoryResponseModel> call, Throwable t) {
        // Network failures with no HTTP reply map to 500.
        parent.handleErrorCode(view, 500);
    }

    @Override
    public void onResponse(Call<SubCategoryResponseModel> call, Response<SubCategoryResponseModel> response) {
        Logger.log("getSubCategoryBooks Code :%s", response.code());
        if (response.isSuccessful() && response.code() < 300) {
            if (response.body() != null) {
                Logger.log("getSubCategoryBooks Response :%s", response.body());
                // The view is updated before the size check. For an empty list it first receives
                // the empty data, then the 404 error. A null body produces no update.
                view.showSubCategories(response.body().getData());
                if (response.body().getData().size() == 0) {
                    parent.handleErrorCode(view, 404);
                }
            }
        } else {
            parent.handleErrorCode(view, response.code());
        }
    }
}
