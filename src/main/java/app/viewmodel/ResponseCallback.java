/*
 * Forwards both the reply and the failure, unchanged, to a CustomResponseCallback built from the
 * same DoubtView and DoubtsViewModel, so all handling lives there.
 */
package app.viewmodel;

import com.appx.core.model.CustomResponse;

import app.view.DoubtView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A comment's removal through the app's own API (DoubtDetailFragment.deleteComment): answered as CustomResponseCallback answers. */
public final class ResponseCallback implements Callback<CustomResponse> {
    private final CustomResponseCallback callback;

    public ResponseCallback(DoubtView view, DoubtsViewModel owner) {
        // One delegate is created per instance and used for either outcome.
        callback = new CustomResponseCallback(view, owner);
    }

    @Override
    public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
        callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<CustomResponse> call, Throwable t) {
        callback.onFailure(call, t);
    }
}
