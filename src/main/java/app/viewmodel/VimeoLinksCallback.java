/*
 * Retrofit callback that turns a Vimeo video request into a live player screen. An error status, a
 * status of 300 or more, or an empty progressive file list goes to the parent view model's
 * handleError. Otherwise it starts ExoLiveActivity from the fragment behind the view, with the HLS
 * URL and the live video's details as extras.
 */
package app.viewmodel;

import android.content.Intent;

import com.appx.core.activity.ExoLiveActivity;
import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.Request;
import com.appx.core.model.VimeoVideoRequestResponse;

import app.testseries.BaseFragment;
import app.testseries.LiveFragment;
import app.view.LiveVideoLinkView;
import app.logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.utils.AppUtils;

public class VimeoLinksCallback implements Callback<VimeoVideoRequestResponse> {
        public final LiveVideoViewModel parent;
        public final LiveVideoLinkView view;
        public final LiveVideoModel liveVideo;

        public VimeoLinksCallback(LiveVideoViewModel parent, LiveVideoLinkView view, LiveVideoModel liveVideo) {
            this.parent = parent;
            this.view = view;
            this.liveVideo = liveVideo;

        }

        @Override
        public void onResponse(Call<VimeoVideoRequestResponse> call, Response<VimeoVideoRequestResponse> response) {
            Logger.log("fetchVideoLinks Code : "+response.code());
            if (!response.isSuccessful() || response.code() >= 300) {
                parent.handleError(view, response.code());
            } else if (AppUtils.isEmptyList(response.body().getRequest().getFiles().getProgressive())) {
                parent.handleError(view, 404);
            }else
            {
                Logger.log("fetchVideoLinks Response :%s" , response.body());
                Request request = response.body().getRequest();
                // The view must be a LiveFragment, or the cast throws ClassCastException; its
                // activity both builds the intent and starts it.
                BaseFragment fragment = (LiveFragment) view;
                // Open the live player on the HLS stream of the video
                Intent intent = new Intent(fragment.activity, ExoLiveActivity.class);
                // The URL comes from the getAkfireInterconnectQuic CDN entry of the HLS files; a
                // null at any step of this chain throws NullPointerException.
                intent.putExtra("url", request.getFiles().getHls().getCdns().getAkfireInterconnectQuic().getUrl());
                intent.putExtra("title", liveVideo.getTitle());
                intent.putExtra("isPremiere", liveVideo.getIsPremiere());
                // chatID is filled from getRecordingSchedule, and liveCourseID below from
                // getVideoId.
                intent.putExtra("chatID", liveVideo.getRecordingSchedule());
                intent.putExtra("image", liveVideo.getThumbnail());
                intent.putExtra("courseID", liveVideo.getCourseId());
                intent.putExtra("liveCourseID", liveVideo.getVideoId());
                intent.putExtra("ytFlag", liveVideo.getYtFlag());
                intent.putExtra("isVideoSeekable", liveVideo.getLiveRewindEnable());
                intent.putExtra("chat_status", liveVideo.getChatStatus());
                intent.putExtra("live_quiz_id", liveVideo.getLiveQuizId());
                fragment.activity.startActivity(intent);
            }
        }

        @Override
        public void onFailure(Call<VimeoVideoRequestResponse> call, Throwable throwable) {
            Logger.log(throwable.getMessage());
            // A transport failure has no status code, so 500 is passed to handleError.
            parent.handleError(view, 500);
        }
    }
