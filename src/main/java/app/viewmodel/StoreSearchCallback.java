/*
 * Delivers a product search result to the filter screen: found records are shown on success, and
 * otherwise the filter is reset and the error reported.
 */
package app.viewmodel;

import android.widget.Toast;

import app.view.ProductFilterView;
import app.listeners.ToastHelper;
import com.appx.core.model.StoreSearchResponseModel;
import com.life.timecourses.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class StoreSearchCallback implements Callback<StoreSearchResponseModel> {

    public final StoreSearchViewModel parent;

    public final ProductFilterView view;

    public StoreSearchCallback(StoreSearchViewModel parent, ProductFilterView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onResponse(Call<StoreSearchResponseModel> call, Response<StoreSearchResponseModel> response) {
        // showEmptyView runs first on every outcome, before the results or the reset.
        view.showEmptyView();
        if (response.isSuccessful() && response.code() < 300)
            view.showFilteredProducts(response.body().getProductRecords());
        else {
            view.showFilterReset();
            // HTTP errors go to the view model's handleFailure, while transport failures below
            // only show a server-error toast.
            parent.handleFailure(view, response.code());
        }

    }

    @Override
    public void onFailure(Call<StoreSearchResponseModel> call, Throwable t) {
        view.showEmptyView();
        Logger.log("Failure : %s", t.toString());
        view.showFilterReset();
        ToastHelper.show(parent.application, R.string.server_error, parent.application, Toast.LENGTH_SHORT);
    }
}
