/*
 * Delivers the course category list from a Retrofit reply to a CourseCategoryView. A transport
 * failure becomes a short server-error toast, shown through the owning view model's application.
 */
package app.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appx.core.model.CourseCategoriesModel;
import com.life.timecourses.R;

import app.listeners.ToastHelper;
import app.view.CourseCategoryView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class CourseCategoriesCallback implements Callback<CourseCategoriesModel> {

    public final CourseCategoryView view;
    public final BaseViewModel viewModel;

    public CourseCategoriesCallback(BaseViewModel viewModel, CourseCategoryView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(@NonNull Call<CourseCategoriesModel> call, @NonNull Response<CourseCategoriesModel> response) {
        // Only a 2xx reply with a body reaches the view. A non-2xx reply is dropped silently, with
        // neither a toast nor an error callback, unlike a transport failure.
        if (response.isSuccessful() && response.raw().code() < 300) {
            if (response.body() != null) {
                Logger.log("Number of fetchCategories :%s", response.body().getData().size());
                view.showCourseCategories(response.body().getData());
            }
        }
    }


    @Override
    public void onFailure(@NonNull Call<CourseCategoriesModel> call, @NonNull Throwable throwable) {
        Logger.log("fetchAllCourses Failure : %s", throwable.toString());
        // The toast's context comes from the view model's application, not from the view.
        Application application = viewModel.application;
        ToastHelper.show(application, R.string.server_error, application, Toast.LENGTH_SHORT);

    }
}
