/*
 * Retrofit callback for a page of YouTube Data API results. On success it stores the reply's
 * next-page token in the static PageTokens.nextPageToken and passes the body to a
 * YoutubeChannelActivity. The view must be that activity. A 403 or 400 reply shows a toast with
 * the code. Other HTTP codes go to the YoutubeViewModel's handleErrorResponse, and transport
 * failures to handleError with 500.
 */
package app.viewmodel;

import android.widget.Toast;

import com.appx.core.activity.YoutubeChannelActivity;
import com.appx.core.model.YoutubeDataApiModel;

import app.config.PageTokens;
import app.view.CommunityView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class YoutubeChannelCallback implements Callback<YoutubeDataApiModel> {

    public final CommunityView activity;

    public final YoutubeViewModel viewModel;

    public YoutubeChannelCallback(YoutubeViewModel viewModel, CommunityView view) {
        this.viewModel = viewModel;
        this.activity = view;
    }

    @Override
    public void onFailure(Call<YoutubeDataApiModel> call, Throwable t) {
        // No HTTP reply, such as a timeout or dropped connection, is reported as 500.
        this.viewModel.handleError(this.activity, 500);
    }

    @Override
    public void onResponse(Call<YoutubeDataApiModel> call, Response<YoutubeDataApiModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The token lives in a static field, so every caller shares it. Each successful page
            // overwrites it with whatever the reply carries.
            PageTokens.nextPageToken = response.body().getNextPageToken();
            Logger.log("onResponse: " + PageTokens.nextPageToken);
            ((YoutubeChannelActivity) activity).showYoutubeData(response.body());
            return;
        }
        final int code = response.code();
        // Codes 403 and 400 only show a toast and skip the ViewModel's handler. Every other
        // failure code goes to handleErrorResponse.
        if (code == 403) {
            Toast.makeText(this.viewModel.application, "Error in response - " + response.code(), Toast.LENGTH_SHORT).show();
        } else if (code == 400) {
            Toast.makeText(this.viewModel.application, "Invalid Channel ID" + response.code(), Toast.LENGTH_SHORT).show();
        } else {
            this.viewModel.handleErrorResponse(this.activity, code);
        }
    }
}
