/*
 * Passes a filtered course list from a Retrofit reply to a CourseListView. Error status codes go
 * to the view model's handleStatusError, with 500 standing for a transport failure.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.CourseResponseModel;

import app.view.CourseListView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class CourseResponseCallback implements Callback<CourseResponseModel> {

    public final CourseListView view;
    public final BaseViewModel viewModel;

    public CourseResponseCallback(BaseViewModel viewModel, CourseListView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(@NonNull Call<CourseResponseModel> call, @NonNull Response<CourseResponseModel> response) {
        // The body check and the status check are independent: a present body is shown, and any
        // code of 400 or above is reported afterwards. A 3xx reply has no body in Retrofit and is
        // below 400, so it produces neither data nor an error.
        if (response.body() != null) {
            Logger.log("onResponse: " + response.body().getData().toString());

            view.showFilteredCourses(response.body().getData());
        }
        int code = response.raw().code();
        if (code >= 400) {
            viewModel.handleStatusError(view, code);
        }
    }

    @Override
    public void onFailure(@NonNull Call<CourseResponseModel> call, @NonNull Throwable t) {
        // A network failure is logged and reported as 500.
        Logger.log("onFailure: " + t.getLocalizedMessage());
        viewModel.handleStatusError(view, 500);
    }
}
