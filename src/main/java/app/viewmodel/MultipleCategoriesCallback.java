/*
 * Handles the reply carrying every course category. On a 2xx reply with a body, it caches the list
 * as JSON under ALL_CATEGORIES_LIST through the view model's shared editor and then shows it, if a
 * view was given. A null view is allowed, so the same callback can just refresh the cache. A
 * transport failure logs the throwable, shows a server-error toast and tells the view when one is
 * present.
 */
package app.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appx.core.model.CourseCategoriesModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import app.listeners.ThrowableFormatter;
import app.listeners.ToastHelper;
import app.view.MultipleCategoriesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class MultipleCategoriesCallback implements Callback<CourseCategoriesModel> {

    public final MultipleCategoriesView view;
    public final BaseViewModel viewModel;

    public MultipleCategoriesCallback(BaseViewModel viewModel, MultipleCategoriesView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(@NonNull Call<CourseCategoriesModel> call, @NonNull Response<CourseCategoriesModel> response) {

        if (response.isSuccessful() && response.raw().code() < 300 && response.body() != null) {
            if (response.body() != null) {
                Logger.log("Number of Course :" + response.body().getData().size());
                Logger.log(response.body().toString());
            }
            // commit() is synchronous, so the cache already holds the new list by the time
            // showCategories runs.
            viewModel.sharedEditor.putString("ALL_CATEGORIES_LIST", new Gson().toJson(response.body().getData()));
            viewModel.sharedEditor.commit();
            if (this.view != null) {
                view.showCategories(response.body().getData());
            }
        } else {
            // Other status codes, and a reply with no body, go to handleStatusError, even when view is null.
            viewModel.handleStatusError(view, response.raw().code());
        }
    }

    @Override
    public void onFailure(@NonNull Call<CourseCategoriesModel> call, @NonNull Throwable throwable) {
        Logger.log(ThrowableFormatter.formatThrowable(throwable, new StringBuilder("fetchMultipleCategories Failure : ")));
        Application application = viewModel.application;
        ToastHelper.show(application, R.string.server_error, application, Toast.LENGTH_SHORT);
        // The toast is shown even without a view; only showCategoriesError depends on one.
        if (this.view != null) {
            view.showCategoriesError();
        }
    }

}
