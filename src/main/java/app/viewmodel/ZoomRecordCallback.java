/*
 * Shows the Zoom recording list from the reply on a ZoomRecordView and reports failures through
 * ProfileViewModel's handleError.
 */
package app.viewmodel;

import com.appx.core.model.ZoomResponseModel;

import app.view.ZoomRecordView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class ZoomRecordCallback implements Callback<ZoomResponseModel> {

    public final ProfileViewModel viewModel;
    public final ZoomRecordView listener;

    public ZoomRecordCallback(ProfileViewModel viewModel, ZoomRecordView listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ZoomResponseModel> call, Response<ZoomResponseModel> response) {
        Logger.log("fetchZoomRecord Code :%s", response.code());
        if (response.isSuccessful() && response.code() < 300) {
            // A successful reply without a body does nothing.
            if (response.body() != null) {
                Logger.log("fetchZoomRecord Response :%s", response.body());
                listener.showZoomRecords(response.body().getZoomRecordModelList());
                // An empty list is still passed to showZoomRecords first and then reported as 404.
                if (response.body().getZoomRecordModelList().size() == 0)
                    viewModel.handleError(listener, 404);
            }
        } else {
            // HTTP errors pass their own status code. Transport failures below pass 500.
            viewModel.handleError(listener, response.code());
        }
    }

    @Override
    public void onFailure(Call<ZoomResponseModel> call, Throwable t) {
        viewModel.handleError(listener, 500);
    }

}
