/*
 * Completes a quota post by logging on a successful response. Failures and unsuccessful responses
 * do nothing, and the view model given to the constructor is not kept.
 */
package app.viewmodel;

import com.appx.core.model.ApiQuotaModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class QuotaCallback implements Callback<ApiQuotaModel> {
    public QuotaCallback(HomeViewModel homeViewModel) {

    }

    @Override
    public void onResponse(Call<ApiQuotaModel> call, Response<ApiQuotaModel> response) {
        if (response.isSuccessful()) {
            Logger.log("onResponse: Quota Posted");
        }

    }

    @Override
    public void onFailure(Call<ApiQuotaModel> call, Throwable t) {

    }
}
