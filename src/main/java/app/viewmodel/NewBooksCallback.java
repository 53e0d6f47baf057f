/*
 * Handles the book-list reply for a ProductListView. It stops the refresh indicator, shows the
 * returned books, and reports error codes through the StoreViewModel's handleError.
 */
package app.viewmodel;

import com.appx.core.model.NewBookResponseModel;

import app.view.ProductListView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class NewBooksCallback implements Callback<NewBookResponseModel> {

    public final StoreViewModel viewModel;
    public final ProductListView listener;

    public NewBooksCallback(StoreViewModel viewModel, ProductListView listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<NewBookResponseModel> call, Response<NewBookResponseModel> response) {
        Logger.log("getNewBooks Code :%s", response.code());
        listener.setRefreshing(false);
        if (response.isSuccessful() && response.code() < 300) {
            // A successful reply without a body only stops the refresh.
            if (response.body() != null) {
                Logger.log("getNewBooks Response :%s", response.body().getData());
                listener.showProducts(response.body().getData());
                // An empty list is still passed to showProducts first and then reported as 404.
                if (response.body().getData().size() == 0)
                    viewModel.handleError(listener, 404);
            }
        } else {
            // HTTP errors pass their own status code, while transport failures below pass 500 and
            // also stop the refresh.
            viewModel.handleError(listener, response.code());
        }
    }

    @Override
    public void onFailure(Call<NewBookResponseModel> call, Throwable t) {
        viewModel.handleError(listener, 500);
        listener.setRefreshing(false);
    }

}
