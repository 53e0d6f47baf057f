/*
 * Retrofit callback that delivers the upcoming-live data to a LiveUpcomingView. A successful reply
 * with a body logs its message and shows its data. An error status or a missing body goes to the
 * parent view model's handleError with the status code.
 */
package app.viewmodel;

import com.appx.core.model.LiveUpcomingResponse;

import app.view.LiveUpcomingView;
import app.logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveUpcomingCallback implements Callback<LiveUpcomingResponse> {
        public final LiveUpcomingViewModel parent;
        public final LiveUpcomingView view;

        public LiveUpcomingCallback(LiveUpcomingViewModel parent, LiveUpcomingView view) {
            this.parent = parent;
            this.view = view;
        }

        @Override
        public void onResponse(Call<LiveUpcomingResponse> call,
                      Response<LiveUpcomingResponse> response) {
            if (response.isSuccessful() && response.body() != null) {
                Logger.log(response.body().getMessage());
                view.showUpcomingLiveItem(response.body().getData());
            } else {
                parent.handleError(view, response.code());
            }

        }

        @Override
        public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
            // A network failure turns live off in the view instead of raising an error.
            view.setLiveEnabled(false);
        }
    }
