package app.viewmodel;

import android.widget.Toast;

import com.appx.core.activity.YoutubeChannelActivity;
import com.appx.core.model.YoutubeDataApiModel;

import common.YoutubePagination;
import app.view.CommunityView;
import sk.a_2;
import sk.b_2;
import sk.p_2;

/**
 * Handles the channel-video request for a CommunityView that must be a YoutubeChannelActivity,
 * because results are handed to it through a cast.
 */
public class YoutubeChannelCallback implements b_2<YoutubeDataApiModel> {

    public final CommunityView activity;

    public final YoutubeViewModel viewModel;

    public YoutubeChannelCallback(YoutubeViewModel viewModel, CommunityView view) {
        this.viewModel = viewModel;
        this.activity = view;
    }

    @Override
    public void b(a_2<YoutubeDataApiModel> call, Throwable t) {
    }

    @Override
    public void a(a_2<YoutubeDataApiModel> call, p_2<YoutubeDataApiModel> response) {
        if (response.a() && response.b != null) {
            // The next-page token goes into shared static state so the following request continues
            // from this page.
            YoutubePagination.pageToken = response.b.getNextPageToken();
            wk.a_2.a("onResponse: " + YoutubePagination.pageToken);
            ((YoutubeChannelActivity) activity).showYoutubeData(response.b);
            return;
        }
        final int code = response.a.t;
        // 403 and 400 get their own toasts, and every other status goes to the shared error
        // handler.
        if (code == 403) {
            Toast.makeText(this.viewModel.application, "Error in response - " + response.a.t, Toast.LENGTH_SHORT).show();
        } else if (code == 400) {
            Toast.makeText(this.viewModel.application, "Invalid Channel ID" + response.a.t, Toast.LENGTH_SHORT).show();
        } else {
            this.viewModel.handleErrorResponse(this.activity, code);
        }
    }
}
