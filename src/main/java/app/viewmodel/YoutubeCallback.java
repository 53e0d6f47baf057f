package app.viewmodel;

import android.util.Log;

import app.config.PageTokens;
import com.appx.core.model.YoutubeDataApiModel;
import sk.a_2;
import sk.b_2;
import sk.p_2;

public class YoutubeCallback
    implements b_2<YoutubeDataApiModel> {

    public final YoutubeViewModel viewModel;

    public YoutubeCallback(YoutubeViewModel youtubeViewModel) {
        viewModel = youtubeViewModel;
    }

    @Override
    public void a(a_2<YoutubeDataApiModel> call, p_2<YoutubeDataApiModel> response) {
        Log.d("URL", response.a.q.b.j);
        // Only a payload with at least one result is stored. An empty page or a failure leaves the
        // previous response and page token in place.
        if (response.a() && response.b != null && response.b.getYoutubeChannelVideoPageInfoModel().getTotalResults() > 0) {
            viewModel.prefsEditor.putString("YOUTUBE_RESPONSE", new ie.i_2().h(response.b));
            viewModel.prefsEditor.commit();

            // Written to the shared static, not to YoutubeViewModel.pageToken.
            PageTokens.nextPageToken = response.b.getNextPageToken();
            wk.a_2.a("onResponse: Stored in preferences");
        }
    }

    @Override
    public void b(a_2<YoutubeDataApiModel> call,
                  Throwable t) { }
}
