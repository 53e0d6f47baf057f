/*
 * Fetches one page of a course feed in the background and sends the result to a FeedView. Rows go
 * to showFeeds. Failures go to handleError when showError is set, and otherwise to
 * handleResponseError or to nothing. Request parameters use the shared params map, which each call
 * clears and refills before it enqueues the request.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.FeedResponseModel;

import app.view.FeedView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.utils.AppUtils;

public class FeedViewModel extends BaseViewModel2 {

    public FeedViewModel(Application application) {
        super(application);
    }

    public void fetchFeed(String courseId, FeedView view, Boolean showError, Integer loadId) {
        if (AppUtils.isNetworkAvailable(application)) {
            params.clear();
            params.put("course_id", courseId);
            // loadId is sent as the start parameter. A null loadId is sent as the text "null",
            // because String.valueOf takes the Object overload.
            params.put("start", String.valueOf(loadId));

            api.getFeedResponse(params).enqueue(new Callback<FeedResponseModel>() {
                @Override
                public void onResponse(Call<FeedResponseModel> call, Response<FeedResponseModel> response) {
                    // A successful reply whose body is null would fail at getData, since the body
                    // is not checked here.
                    if (response.isSuccessful() && response.code() < 300) {
                        view.showFeeds(response.body().getData());
                    } else {
                        if (showError) {
                            handleError(view, response.code());
                        } else {
                            handleResponseError(view, response.code());
                        }
                    }
                }

                @Override
                public void onFailure(Call<FeedResponseModel> call, Throwable t) {
                    // A transport failure stays silent unless showError is set, and 500 stands for
                    // it. Unboxing a null showError throws.
                    if (showError) handleError(view, 500);
                }
            });
        } else if (showError) {
            // The 1001 code is reported only when no network is available and showError is set.
            handleError(view, 1001);
        }
    }

}
