/*
 * Fetches a Vimeo player config for a live class. It builds a Retrofit client on the class's own
 * file link, so each call targets that link instead of the app's main API.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.appx.core.model.LiveVideoModel;

import app.network.api.AppApiService;
import app.view.LiveVideoLinkView;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A live class streamed through Vimeo: its player config (fileLink/config) gives the HLS stream (VimeoLinksCallback); a class without a usable link fails there too. */
public class LiveVideoViewModel extends BaseViewModel2 {
    public LiveVideoViewModel(Application application) {
        super(application);
    }

    public void fetchVideoLinks(LiveVideoLinkView view, LiveVideoModel video) {
        if (!isOnline()) {
            handleError(view, 1001);
            return;
        }
        VimeoLinksCallback callback = new VimeoLinksCallback(this, view, video);
        Retrofit.Builder builder = new Retrofit.Builder();
        try {
            // Retrofit needs a base URL ending in a slash. A link that does not parse makes
            // baseUrl throw IllegalArgumentException.
            builder.baseUrl(video.getFileLink() + "/");
        } catch (IllegalArgumentException e) { // no usable link: the callback's failure path
            callback.onFailure(null, e);
            return;
        }
        // The callback executor posts to the main looper, so VimeoLinksCallback runs on the main
        // thread.
        builder.addConverterFactory(GsonConverterFactory.create()).callbackExecutor(new Handler(Looper.getMainLooper())::post).build()
                .create(AppApiService.class).getVimeoConfigResponse().enqueue(callback);
    }
}
