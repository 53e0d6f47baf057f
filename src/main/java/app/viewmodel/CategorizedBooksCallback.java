/*
 * Handles the categorized-books response for a StoreViewModel. A failed call or failing status
 * goes to handleError with that code, and a body's data is handed to the BookCategoryView.
 */
package app.viewmodel;

import app.view.BookCategoryView;
import com.appx.core.model.CategorizedBookResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class CategorizedBooksCallback implements Callback<CategorizedBookResponseModel> {

    public final BookCategoryView listener;
    public final StoreViewModel   viewModel;

    public CategorizedBooksCallback(StoreViewModel storeViewModel,
                                    BookCategoryView bookCategoryView) {
        viewModel = storeViewModel;
        listener = bookCategoryView;
    }

    @Override
    public void onResponse(Call<CategorizedBookResponseModel> call,
                  Response<CategorizedBookResponseModel> response) {
        Logger.log("getCategorizedBooks Code :%s",
                    response.code());
        // A failed response.isSuccessful(), or a response.code() of 300 or more, passes response.code() to
        // handleError.
        if (!response.isSuccessful() || response.code() >= 300) {
            viewModel.handleError(listener, response.code());
        } else if (response.body() != null) {
            Logger.log("getCategorizedBooks Response :%s",
                        response.body());
            listener.showBookCategories(response.body().getData());
            // The list is shown before this check, so an empty list both reaches
            // showBookCategories and is reported as 404. A null body on a passing response reaches
            // neither.
            if (response.body().getData().size() == 0) viewModel.handleError(listener, 404);
        }

    }

    @Override
    public void onFailure(Call<CategorizedBookResponseModel> call,
                  Throwable t) {
        // A call that gets no HTTP response at all, such as a network error, is reported as 500.
        viewModel.handleError(listener, 500);
    }
}
