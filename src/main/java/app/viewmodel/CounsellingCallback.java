/*
 * Routes the counselling-list response from CounsellingViewModel.fetchCounselling to the
 * CounsellingView. Data goes to showCounsellingList, and every other outcome ends in
 * CounsellingViewModel.handleError with a status code.
 */
package app.viewmodel;

import app.view.CounsellingView;
import com.appx.core.model.CounsellingResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CounsellingCallback implements Callback<CounsellingResponseModel> {

    public final CounsellingView      listener;
    public final CounsellingViewModel viewModel;

    public CounsellingCallback(CounsellingView counsellingView, CounsellingViewModel viewModel) {
        listener = counsellingView;
        this.viewModel = viewModel;
    }

    /**
     * A failed check, or a response.code() of 300 or more, forwards that value to handleError. A null
     * body is reported as 404.
     */
    @Override
    public void onResponse(Call<CounsellingResponseModel> call, Response<CounsellingResponseModel> response) {
        if (!response.isSuccessful() ||
            response.code() >= 300)
            viewModel.handleError(listener, response.code());
        else if (response.body() != null)
            listener.showCounsellingList(response.body().getData());
        else
            viewModel.handleError(listener, 404);
    }

    @Override
    public void onFailure(Call<CounsellingResponseModel> call, Throwable t) {
        // A call that gets no HTTP response at all, such as a network error, is reported as 500.
        viewModel.handleError(listener, 500);
    }
}
