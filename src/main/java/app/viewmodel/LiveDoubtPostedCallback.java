/*
 * Handles the reply to posting a live doubt. Every outcome first calls showEmptyView on the
 * LiveDoubtView. A successful reply then turns doubt posting off. An error reply or a transport
 * failure goes to the DefaultViewModel's handleError.
 */
package app.viewmodel;

import com.appx.core.model.CustomResponse;

import app.view.LiveDoubtView;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply handler that disables doubt posting when the request succeeds.
 */
public final class LiveDoubtPostedCallback implements Callback<CustomResponse> {
  public final LiveDoubtView listener;
  public final DefaultViewModel viewModel;

  public LiveDoubtPostedCallback(LiveDoubtView listener, DefaultViewModel viewModel) {
      this.listener = listener;
      this.viewModel = viewModel;
  }

  @Override
  public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
    // These Kotlin checks throw at once if a null call or response is passed, before the view is
    // touched.
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    // The empty view is shown on every reply, before success is checked.
    this.listener.showEmptyView();
    if (response.isSuccessful()) {
        this.listener.setDoubtEnabled(false);
    } else {
        // The raw HTTP code goes to handleError, and the doubt setting is left unchanged.
        this.viewModel.handleError(this.listener, response.code());
    }
  }

  @Override
  public void onFailure(Call<CustomResponse> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    // The view is cleared on failure as well, just as in onResponse.
    this.listener.showEmptyView();
    // Transport failures are reported as 500.
    this.viewModel.handleError(this.listener, 500);
  }
}
