/*
 * Caches a video-page response for YoutubeViewModel. Only a successful page with a body and more
 * than zero total results is stored as JSON under YOUTUBE_RESPONSE, and its next-page token is put
 * in the shared PageTokens field.
 */
package app.viewmodel;

import android.util.Log;

import app.config.PageTokens;
import com.appx.core.model.YoutubeDataApiModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;
import com.google.gson.Gson;

public class YoutubeCallback
    implements Callback<YoutubeDataApiModel> {

    public final YoutubeViewModel viewModel;

    public YoutubeCallback(YoutubeViewModel youtubeViewModel) {
        viewModel = youtubeViewModel;
    }

    @Override
    public void onResponse(Call<YoutubeDataApiModel> call, Response<YoutubeDataApiModel> response) {
        Log.d("URL", response.raw().request().url().toString());
        // A page with zero total results leaves the earlier cache and token in place.
        if (response.isSuccessful() && response.body() != null && response.body().getYoutubeChannelVideoPageInfoModel().getTotalResults() > 0) {
            viewModel.prefsEditor.putString("YOUTUBE_RESPONSE", new Gson().toJson(response.body()));
            // commit is synchronous, so getStoredYoutubeData sees the new JSON once this returns.
            viewModel.prefsEditor.commit();

            PageTokens.nextPageToken = response.body().getNextPageToken();
            Logger.log("onResponse: Stored in preferences");
        }
    }

    @Override
    public void onFailure(Call<YoutubeDataApiModel> call,
                  Throwable t) { }
}
