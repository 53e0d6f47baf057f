/*
 * Receives the audio list reply from a Retrofit call and passes it to an AudioView. Every problem
 * goes through AudioViewModel.handleError with an HTTP-style code: the server's own code on a
 * non-2xx reply, 404 for an empty list and 500 for a transport failure.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.AudioResponseModel;

import app.view.AudioView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class AudioListCallback implements Callback<AudioResponseModel> {
    public final AudioView view;
    public final AudioViewModel viewModel;

    public AudioListCallback(AudioViewModel viewModel, AudioView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(@NonNull Call<AudioResponseModel> call, @NonNull Response<AudioResponseModel> response) {
        Logger.log("fetchAudioList Code :%s", response.raw().code());
        if (response.isSuccessful() && response.raw().code() < 300) {

            // A 2xx reply with no body does nothing at all: no list is shown and no error is
            // raised.
            if (response.body() != null) {
                Logger.log("fetchAudioList Response :%s", response.body());
                view.showAudioList(response.body().getAudioList());
                // The list is shown before the size check, so an empty list still reaches the view
                // and then also triggers the 404 error path.
                if (response.body().getAudioList().size() == 0) {
                    viewModel.handleError(view, 404);
                }
            }
        } else {
            viewModel.handleError(view, response.raw().code());
        }
    }

    @Override
    public void onFailure(@NonNull Call<AudioResponseModel> call, @NonNull Throwable t) {
        viewModel.handleError(view, 500);
    }

}
