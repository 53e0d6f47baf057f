package app.viewmodel;

import app.view.CounsellingView;
import com.appx.core.model.CounsellingResponseModel;
import sk.a_2;
import sk.b_2;
import sk.p_2;

public final class CounsellingCallback implements b_2<CounsellingResponseModel> {

    public final CounsellingView      listener;
    public final CounsellingViewModel viewModel;

    public CounsellingCallback(CounsellingView counsellingView, CounsellingViewModel viewModel) {
        listener = counsellingView;
        this.viewModel = viewModel;
    }

    /**
     * A failed check, or a response.a.t of 300 or more, forwards that value to handleError. A null
     * body is reported as 404.
     */
    @Override
    public void a(a_2<CounsellingResponseModel> call, p_2<CounsellingResponseModel> response) {
        if (!ResponseValidator.checkResponse(call, "call", response, "response") ||
            response.a.t >= 300)
            viewModel.handleError(listener, response.a.t);
        else if (response.b != null)
            listener.showCounsellingList(response.b.getData());
        else
            viewModel.handleError(listener, 404);
    }

    /**
     * Every Throwable is reported as 500.
     */
    @Override
    public void b(a_2<CounsellingResponseModel> call, Throwable t) {
        viewModel.handleError(listener, 500);
    }
}
