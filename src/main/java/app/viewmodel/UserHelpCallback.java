/*
 * Retrofit callback that fills MyHelpActivity's list of help entries. A non-empty data list gets a
 * vertical LinearLayoutManager and a new UserHelpAdapter on the binding's RecyclerView. Every
 * other outcome is reported through the AppViewModel's handleError, with 500 standing for
 * transport failures.
 */
package app.viewmodel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.UserHelpAdapter;
import com.appx.core.activity.MyHelpActivity;
import com.appx.core.model.UserHelpDataModel;
import com.appx.core.model.UserHelpResponseModel;
import listener.HelpView;

import java.util.List;

public class UserHelpCallback implements retrofit2.Callback<UserHelpResponseModel> {
    public final AppViewModel viewModel;
    public final HelpView activity;

    public UserHelpCallback(AppViewModel viewModel, HelpView activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<UserHelpResponseModel> call, retrofit2.Response<UserHelpResponseModel> response) {
        // The code in response.code() is passed on unchanged. A missing body or an empty data list is
        // reported as 404, so the adapter never gets an empty list.
        if (!response.isSuccessful() || response.code() >= 300)
            viewModel.handleError(activity, response.code());
        else if (response.body() == null) viewModel.handleError(activity, 404);
        else if (response.body().getData().isEmpty()) viewModel.handleError(activity, 404);
        else {
            List<UserHelpDataModel> data = response.body().getData();
            // The view must be a MyHelpActivity. The layout manager is set before the adapter, and
            // both are replaced on each successful call.
            MyHelpActivity helpActivity = (MyHelpActivity) activity;
            ((RecyclerView) helpActivity.binding.recyclerView).setLayoutManager(
                    new LinearLayoutManager(helpActivity, LinearLayoutManager.VERTICAL, false));
            UserHelpAdapter adapter = new UserHelpAdapter(data);
            ((RecyclerView) helpActivity.binding.recyclerView).setAdapter(adapter);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UserHelpResponseModel> call, Throwable t) {
        // A transport failure carries no HTTP code, so a fixed 500 is reported and the list is
        // left as it was.
        viewModel.handleError(activity, 500);
    }
}
