/*
 * Reads back the video data that YoutubeCallback caches. YoutubeCallback writes the JSON under
 * YOUTUBE_RESPONSE through this class's own editor, and getStoredYoutubeData parses it with the
 * type built once in the constructor.
 */
package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import app.config.PageTokens;
import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.utils.AppUtils;
import com.appx.core.model.YoutubeDataApiModel;

import java.lang.reflect.Type;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class YoutubeViewModel extends BaseViewModel2 {

    public SharedPreferences        prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * pageToken starts from PageTokens.DEFAULT and is separate from the shared
     * PageTokens.nextPageToken that YoutubeCallback sets.
     */
    public String                   pageToken = PageTokens.DEFAULT;
    public AppApiService            api       = RetrofitClient.getInstance().getApiService();
    public Type                     responseType;

    public YoutubeViewModel(Application application) {
        super(application);
        prefs = AppUtils.getPreferences(application);
        prefsEditor = prefs.edit();

        responseType = new TypeToken<YoutubeDataApiModel>() {
        }.getType();
    }

    public YoutubeDataApiModel getStoredYoutubeData() {
        // Returns null when nothing is cached yet, since Gson returns null for a null string.
        return new Gson().fromJson(prefs.getString("YOUTUBE_RESPONSE", null), responseType);
    }
}
