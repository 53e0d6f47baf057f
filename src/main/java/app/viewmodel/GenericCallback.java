/*
 * Clears a SearchResetView's filters only on a successful response whose code is exactly 200. Any
 * other code, including 201 or 204, goes to handleError, and a transport failure is reported as
 * 500.
 */
package app.viewmodel;

import app.view.SearchResetView;
import com.appx.core.model.GenericModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericCallback
    implements Callback<GenericModel> {

    public final SearchResetView view;
    public final BaseViewModel errorHandler;

    public GenericCallback(BaseViewModel errorHandler, SearchResetView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }

    @Override
    public void onResponse(Call<GenericModel> call, Response<GenericModel> response) {
        if (response.isSuccessful() && response.code() == 200)
            view.clearFilters();
        else
            errorHandler.handleError(view, response.code());
    }

    @Override
    public void onFailure(Call<GenericModel> call, Throwable t) {
        errorHandler.handleError(view, 500);
    }
}
