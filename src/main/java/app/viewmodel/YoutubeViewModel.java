package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import app.config.PageTokens;
import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.utils.AppUtils;
import com.appx.core.model.YoutubeDataApiModel;

import java.lang.reflect.Type;

public class YoutubeViewModel extends BaseViewModel2 {

    public SharedPreferences        prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * pageToken starts at PageTokens.DEFAULT. YoutubeCallback writes PageTokens.nextPageToken,
     * never this field.
     */
    public String                   pageToken = PageTokens.DEFAULT;
    public AppApiService            api       = RetrofitClient.getInstance().createService();
    public Type                     responseType;

    public YoutubeViewModel(Application application) {
        super(application);
        prefs = AppUtils.getPrefs(application);
        prefsEditor = prefs.edit();

        // Built once here and reused by every getStoredYoutubeData call.
        responseType = new oe.a_2<YoutubeDataApiModel>() {
        }.b;
    }

    /**
     * Passes null to the parser when nothing has been stored under YOUTUBE_RESPONSE yet.
     */
    public YoutubeDataApiModel getStoredYoutubeData() {
        ie.i_2 parser = new ie.i_2();
        return (YoutubeDataApiModel) parser.c(prefs.getString("YOUTUBE_RESPONSE", null), responseType);
    }
}
