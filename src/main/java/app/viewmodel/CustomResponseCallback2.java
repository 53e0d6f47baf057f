package app.viewmodel;

import com.appx.core.model.CustomResponse;

import app.view.LiveDoubtView;
import l4.SubjectUtils;
import sk.ApiCall;
import sk.ApiCallback;
import sk.ApiResponse;

/**
 * Reply handler that disables doubt posting when the request succeeds.
 */
public final class CustomResponseCallback2 implements ApiCallback<CustomResponse> {
  public final LiveDoubtView listener;
  public final DefaultViewModel viewModel;

  public CustomResponseCallback2(LiveDoubtView listener, DefaultViewModel viewModel) {
      this.listener = listener;
      this.viewModel = viewModel;
  }

  @Override
  public void onResponse(ApiCall<CustomResponse> call, ApiResponse<CustomResponse> response) {
    SubjectUtils.checkNotNullParameter(call, "call");
    SubjectUtils.checkNotNullParameter(response, "response");
    // The empty view is shown on every reply, before success is checked.
    this.listener.showEmptyView();
    if (response.isSuccessful()) {
        this.listener.setDoubtEnabled(false);
    } else {
        // The raw HTTP code goes to handleError, and the doubt setting is left unchanged.
        this.viewModel.handleError(this.listener, response.rawResponse.code);
    }
  }

  @Override
  public void onFailure(ApiCall<CustomResponse> call, Throwable t) {
    SubjectUtils.checkNotNullParameter(call, "call");
    SubjectUtils.checkNotNullParameter(t, "t");
    this.listener.showEmptyView();
    // Transport failures are reported as 500.
    this.viewModel.handleError(this.listener, 500);
  }
}
