/*
 * Wraps a Retrofit reply so the caller supplies only the success action, as an OnData lambda,
 * while errors go through the view model's handleError to the given view.
 */
package app.viewmodel;

import app.view.BaseView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A call of the test and quiz screens: a body goes to onData; an error code (a failure as 500) to handleError. */
public final class DataCallback<T> implements Callback<T> {
    /**
     * It has a single method, so callers can pass a lambda or a method reference.
     */
    public interface OnData<T> {
        void accept(T body);
    }

    private final BaseViewModel viewModel;
    private final BaseView view;
    private final OnData<T> onData;

    public DataCallback(BaseViewModel viewModel, BaseView view, OnData<T> onData) {
        this.viewModel = viewModel;
        this.view = view;
        this.onData = onData;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) onData.accept(response.body());
        else viewModel.handleError(view, response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Because failures use code 500, the view cannot tell a network failure from a server 500.
        viewModel.handleError(view, 500);
    }
}
