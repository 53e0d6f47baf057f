/*
 * Fetches the playable video files for a recorded class from a player config reached at the
 * class's own file link. Both methods build a one-off Retrofit client with a lenient Gson parser
 * and a main-thread callback executor, request the config, and pass the non-empty progressive file
 * list to the view; they differ only in the view and model types and in the view method called. No
 * network gives code 1001, an empty list 404 and a transport failure 500, all through handleError.
 */
package app.viewmodel;

import android.app.Application;

import app.network.api.AppApiService;
import app.view.RecordView;
import app.view.YoutubeRecordView;
import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.VimeoVideoRequestResponse;
import app.text.StringFormatter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;
import app.logging.Logger;
import app.utils.AppUtils;

public class VideoLinksViewModel extends BaseViewModel2 {
    public VideoLinksViewModel(Application application) {
        super(application);
    }

    public void fetchYoutubeVideoLinks(YoutubeRecordView view, AllRecordYoutubeClassModel model) {
        Logger.log("fetchVideoLinks");
        if (!AppUtils.isNetworkAvailable(this.application)) {
            this.handleError(view, 1001);
            return;
        }

        // The link comes from the model and serves as the base URL, so each call can reach a
        // different host.
        String url = model.getFile_link();

        GsonBuilder jsonParserbuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept JSON that does not follow the strict standard, such as
        // unquoted names.
        jsonParserbuilder.setLenient();
        Gson gson = jsonParserbuilder.create();

        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in "/", so the link is joined with
        // "/" first.
        builder.baseUrl(StringFormatter.concat(url, "/"));
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        // Posting to the main looper runs both callbacks on the UI thread, where the view methods
        // are called.
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post); // as on Android, also under a JVM
        // This service is built per call and is not the one held by RetrofitClient.
        AppApiService apiService = builder.build().create(AppApiService.class);

        apiService.getVimeoConfigResponse().enqueue(new Callback<VimeoVideoRequestResponse>() {
            @Override
            public void onResponse(Call<VimeoVideoRequestResponse> call, Response<VimeoVideoRequestResponse> response) {
                Logger.log("fetchVideoLinks Code : " + response.code());
                if (response.isSuccessful() && response.code() < 300 ) {
                    // An empty progressive list counts as not found and gives 404.
                    if (!AppUtils.isEmptyList(response.body().getRequest().getFiles().getProgressive())) {
                        Logger.log("fetchVideoLinks Response :%s", response.body());
                        view.showYoutubeProgress(model, response.body().getRequest().getFiles().getProgressive());
                    }
                    else  handleError(view, 404);

                }
                else handleError(view, response.code());
            }

            @Override
            public void onFailure(Call<VimeoVideoRequestResponse> call, Throwable t) {
                Logger.log(t.getMessage());
                handleError(view, 500);
            }
        });
    }


    /**
     * Same steps as fetchYoutubeVideoLinks, reading getFileLink and calling showRecordProgress on
     * a RecordView.
     */
    public void fetchVimeoVideoLinks(RecordView view, AllRecordModel model) {
        Logger.log("fetchVideoLinks");
        if (!AppUtils.isNetworkAvailable(application)) {
            handleError(view, 1001);
            return;
        }

        String url = model.getFileLink();

        GsonBuilder jsonParserbuilder = new GsonBuilder();
        jsonParserbuilder.setLenient();
        Gson gson = jsonParserbuilder.create();

        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.baseUrl(StringFormatter.concat(url, "/"));
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post); // as on Android, also under a JVM
        AppApiService apiService = builder.build().create(AppApiService.class);

        apiService.getVimeoConfigResponse().enqueue(new Callback<VimeoVideoRequestResponse>() {
            @Override
            public void onResponse(Call<VimeoVideoRequestResponse> call, Response<VimeoVideoRequestResponse> response) {
                Logger.log("fetchVideoLinks Code : " + response.code());
                if (response.isSuccessful() && response.code() < 300) {
                    if (!AppUtils.isEmptyList(response.body().getRequest().getFiles().getProgressive())) {
                        Logger.log("fetchVideoLinks Response :%s", response.body());
                        view.showRecordProgress(model, response.body().getRequest().getFiles().getProgressive());
                    }
                    else  handleError(view, 404);

                }
                else handleError(view, response.code());
            }

            @Override
            public void onFailure(Call<VimeoVideoRequestResponse> call, Throwable t) {
                Logger.log(t.getMessage());
                handleError(view, 500);
            }
        });
    }
}
