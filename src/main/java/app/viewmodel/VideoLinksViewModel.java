package app.viewmodel;

import android.app.Application;

import app.network.api.AppApiService;
import app.view.RecordView;
import app.view.YoutubeRecordView;
import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.VimeoVideoRequestResponse;
import app.text.StringFormatter;
import app.json.JsonParser;
import app.json.JsonParserBuilder;
import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;
import app.network.converter.JsonConverterFactory;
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

        String url = model.getFile_link();

        JsonParserBuilder jsonParserbuilder = new JsonParserBuilder();
        jsonParserbuilder.lenient = true;
        JsonParser gson = jsonParserbuilder.build();

        retrofit2.i_2.b_2 builder = new retrofit2.i_2.b_2();
        builder.a(StringFormatter.concat(url, "/"));
        JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
        builder.d.add(converterFactory);
        AppApiService apiService = builder.b().b(AppApiService.class);

        apiService.getVimeoConfig().enqueue(new ApiCallback<VimeoVideoRequestResponse>() {
            @Override
            public void onResponse(ApiCall<VimeoVideoRequestResponse> call, ApiResponse<VimeoVideoRequestResponse> response) {
                Logger.log("fetchVideoLinks Code : " + response.raw.code);
                if (response.isSuccessful() && response.raw.code < 300 ) {
                    if (!AppUtils.isNullOrEmpty(response.body.getRequest().getFiles().getProgressive())) {
                        Logger.log("fetchVideoLinks Response :%s", response.body);
                        view.showYoutubeProgress(model, response.body.getRequest().getFiles().getProgressive());
                    }
                    else  handleError(view, 404);

                }
                else handleError(view, response.raw.code);
            }

            @Override
            public void onFailure(ApiCall<VimeoVideoRequestResponse> call, Throwable t) {
                Logger.log(t.getMessage());
                handleError(view, 500);
            }
        });
    }


    public void fetchVimeoVideoLinks(RecordView view, AllRecordModel model) {
        Logger.log("fetchVideoLinks");
        if (!AppUtils.isNetworkAvailable(application)) {
            handleError(view, 1001);
            return;
        }

        String url = model.getFileLink();

        JsonParserBuilder jsonParserbuilder = new JsonParserBuilder();
        jsonParserbuilder.lenient = true;
        JsonParser gson = jsonParserbuilder.build();

        retrofit2.i_2.b_2 builder = new retrofit2.i_2.b_2();
        builder.a(StringFormatter.concat(url, "/"));
        JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
        builder.d.add(converterFactory);
        AppApiService apiService = builder.b().b(AppApiService.class);

        apiService.getVimeoConfig().enqueue(new ApiCallback<VimeoVideoRequestResponse>() {
            @Override
            public void onResponse(ApiCall<VimeoVideoRequestResponse> call, ApiResponse<VimeoVideoRequestResponse> response) {
                Logger.log("fetchVideoLinks Code : " + response.raw.code);
                if (response.isSuccessful() && response.raw.code < 300) {
                    if (!AppUtils.isNullOrEmpty(response.body.getRequest().getFiles().getProgressive())) {
                        Logger.log("fetchVideoLinks Response :%s", response.body);
                        view.showRecordProgress(model, response.body.getRequest().getFiles().getProgressive());
                    }
                    else  handleError(view, 404);

                }
                else handleError(view, response.raw.code);
            }

            @Override
            public void onFailure(ApiCall<VimeoVideoRequestResponse> call, Throwable t) {
                Logger.log(t.getMessage());
                handleError(view, 500);
            }
        });
    }
}
