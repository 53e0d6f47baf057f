/*
 * Delivers the FAQ response to a FaqView, with showErrors choosing how failures are reported. A
 * failing code goes to handleError when showErrors is set, or to handleErrorResponse when it is
 * not.
 */
package app.viewmodel;

import app.view.FaqView;
import com.appx.core.model.FAQResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FaqCallback implements Callback<FAQResponseModel> {

    public final boolean          showErrors;
    public final FaqView          listener;
    public final GeneralViewModel viewModel;

    public FaqCallback(FaqView faqView, boolean showErrors, GeneralViewModel viewModel) {
        listener = faqView;
        this.showErrors = showErrors;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<FAQResponseModel> call, Response<FAQResponseModel> response) {
        // A response.code() of 300 or more counts as a failure even when the check passes.
        if (!response.isSuccessful() ||
            response.code() >= 300) {
            if (showErrors)
                viewModel.handleError(listener, response.code());
            else
                viewModel.handleErrorResponse(listener, response.code());
        } else if (response.body() != null)
            listener.showFaqs(response.body().getData());
        else if (showErrors) viewModel.handleError(listener, 404);

    }

    @Override
    public void onFailure(Call<FAQResponseModel> call, Throwable t) {
        // With showErrors off, a transport failure, like a null body above, leads to no call at
        // all, so the view hears nothing.
        if (showErrors) viewModel.handleError(listener, 500);
    }
}
