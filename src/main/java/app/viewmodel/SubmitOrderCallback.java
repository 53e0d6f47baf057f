/*
 * Retrofit callback for submitting an order. A 2xx reply with a body logs and calls
 * showEmptyProducts on the view, and every other outcome goes through the StoreViewModel's
 * handleErrorStatus.
 */
package app.viewmodel;

import com.appx.core.model.SubmitOrderResponse;
import app.view.ProductListView;
import app.logging.Logger;

public class SubmitOrderCallback implements retrofit2.Callback<SubmitOrderResponse> {
    public final StoreViewModel orderViewModel;
    public final ProductListView view;

    public SubmitOrderCallback(StoreViewModel orderViewModel, ProductListView view) {
        this.orderViewModel = orderViewModel;
        this.view = view;
    }

    @Override
    public void onResponse(retrofit2.Call<SubmitOrderResponse> call, retrofit2.Response<SubmitOrderResponse> response) {
        Logger.log("onResponse: Code - " + response.code());
        // This needs both response.isSuccessful() and a non-null body. Anything else sends the code in
        // response.code() to handleErrorStatus.
        if (response.isSuccessful() && response.body() != null) {
            Logger.log("onResponse: POSTED SUCCESSFULLY");
            view.showEmptyProducts();
        } else {
            // A 2xx reply with no body reaches here with its own 2xx code, so handleErrorStatus
            // receives a success code, not a substitute error code.
            orderViewModel.handleErrorStatus(view, response.code());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<SubmitOrderResponse> call, Throwable t) {
        // A failure is reported as 500.
        Logger.log("onFailure: %s", t.toString());
        orderViewModel.handleErrorStatus(view, 500);
    }
}
