package app.viewmodel;

import app.view.FaqView;
import com.appx.core.model.FAQResponseModel;
import sk.a_2;
import sk.b_2;
import sk.p_2;

public final class FaqCallback implements b_2<FAQResponseModel> {

    /**
     * When false, failures go to handleErrorResponse instead, and a null body or a Throwable is
     * silently dropped.
     */
    public final boolean          showErrors;
    public final FaqView          listener;
    public final GeneralViewModel viewModel;

    public FaqCallback(FaqView faqView, boolean showErrors, GeneralViewModel viewModel) {
        listener = faqView;
        this.showErrors = showErrors;
        this.viewModel = viewModel;
    }

    @Override
    public void a(a_2<FAQResponseModel> call, p_2<FAQResponseModel> response) {
        // A response.a.t of 300 or more counts as a failure even when the check passes.
        if (!ResponseValidator.checkResponse(call, "call", response, "response") ||
            response.a.t >= 300) {
            if (showErrors)
                viewModel.handleError(listener, response.a.t);
            else
                viewModel.handleErrorResponse(listener, response.a.t);
        } else if (response.b != null)
            listener.showFaqs(response.b.getData());
        else if (showErrors) viewModel.handleError(listener, 404);

    }

    /**
     * When showErrors is false, a failure shows nothing.
     */
    @Override
    public void b(a_2<FAQResponseModel> call, Throwable t) {
        if (showErrors) viewModel.handleError(listener, 500);
    }
}
