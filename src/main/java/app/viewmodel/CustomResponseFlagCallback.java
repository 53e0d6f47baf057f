package app.viewmodel;

import com.appx.core.model.CustomResponse;

import app.view.LiveDoubtView;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Re-enables doubt posting when the reply is successful.
 */
public final class CustomResponseFlagCallback implements Callback<CustomResponse> {
    public final LiveDoubtView listener;
    public final DefaultViewModel viewModel;

    public CustomResponseFlagCallback(LiveDoubtView listener, DefaultViewModel viewModel) {
        this.listener = listener;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
        if (response.isSuccessful()) {
            listener.setDoubtEnabled(true);
        } else {
            // When isSuccessful fails, the raw HTTP code goes to handleError. Unlike onFailure, the
            // empty view is not shown.
            viewModel.handleError(listener, response.code());
        }
    }

    @Override
    public void onFailure(Call<CustomResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        listener.showEmptyView();
        // Transport failures show the empty view, then are reported as 500.
        viewModel.handleError(listener, 500);
    }
}
