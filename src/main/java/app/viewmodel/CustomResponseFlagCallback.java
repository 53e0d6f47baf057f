package app.viewmodel;

import com.appx.core.model.CustomResponse;

import app.view.LiveDoubtView;
import l4.SubjectUtils;
import sk.ApiCall;
import sk.ApiCallback;
import sk.ApiResponse;

/**
 * Re-enables doubt posting when the reply passes isValid.
 */
public final class CustomResponseFlagCallback implements ApiCallback<CustomResponse> {
    public final LiveDoubtView listener;
    public final DefaultViewModel viewModel;

    public CustomResponseFlagCallback(LiveDoubtView listener, DefaultViewModel viewModel) {
        this.listener = listener;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall<CustomResponse> call, ApiResponse<CustomResponse> response) {
        if (ResponseChecks.isValid(call, "call", response, "response")) {
            listener.setDoubtEnabled(true);
        } else {
            // When isValid fails, the raw HTTP code goes to handleError. Unlike onFailure, the
            // empty view is not shown.
            viewModel.handleError(listener, response.rawResponse.code);
        }
    }

    @Override
    public void onFailure(ApiCall<CustomResponse> call, Throwable t) {
        SubjectUtils.checkNotNullParameter(call, "call");
        SubjectUtils.checkNotNullParameter(t, "t");
        listener.showEmptyView();
        // Transport failures show the empty view, then are reported as 500.
        viewModel.handleError(listener, 500);
    }
}
