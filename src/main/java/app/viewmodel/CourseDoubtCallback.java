/*
 * Retrofit callback that delivers a course's live-doubt data to a LiveDoubtView. It is built with
 * the view and a DefaultViewModel that handles errors. Successful responses pass the body's data
 * to showLiveDoubt. A transport failure is reported through the error handler as code 500.
 */
package app.viewmodel;

import com.appx.core.model.CourseLiveDoubtResponseModel;

import app.view.LiveDoubtView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CourseDoubtCallback implements Callback<CourseLiveDoubtResponseModel> {
    public final LiveDoubtView view;
    public final DefaultViewModel errorHandler;

    public CourseDoubtCallback(LiveDoubtView view, DefaultViewModel errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(Call<CourseLiveDoubtResponseModel> call,
            Response<CourseLiveDoubtResponseModel> response) {
        // Only successful responses reach the view, and others cause no update.
        if (response.isSuccessful()) {
            LiveDoubtView view = this.view;
            view.showLiveDoubt(response.body().getData());
        }
    }

    @Override
    public void onFailure(Call<CourseLiveDoubtResponseModel> call, Throwable t) {
        // A failed call with no HTTP reply, such as a dropped connection, is reported to the view
        // through the shared handler as code 500.
        errorHandler.handleErrorCode(view, 500);
    }
}
