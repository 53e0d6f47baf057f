/*
 * Lists a course's live classes in element_live_video rows and routes each tap. A recorded class
 * with only a player page goes straight to WebViewPlayerActivity, and other taps go through
 * LiveVideoClickListener. The picker rows (StreamAdapter, QualityAdapter) call openVideo, which
 * picks the player, closes the shared dialog and starts it. openRecord starts record-style screens
 * with the class's file link. items is filled by the owning screen.
 */
package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.ExoLiveActivity;
import com.appx.core.activity.LivePlayer2Activity;
import com.appx.core.activity.VideoDownloadActivity;
import com.appx.core.activity.WebViewPlayerActivity;
import com.appx.core.model.LiveVideoModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;

/**
 * A course's live classes (live, to come, recorded). A tap goes through LiveVideoClickListener type 0
 * (recorded: its qualities; live: the meeting, its stream picker or its file); "Notes" type 2. A recorded
 * class with only its player page (fileLink, no download link) plays in the web-view player; "Download" opens
 * a recorded class's downloads.
 */
public class LiveVideoHelper extends RecyclerView.Adapter<LiveVideoHelper.LiveVideoHolder> {
    public final Context context;
    public final Activity activity;
    /** The one picker dialog that LiveVideoClickListener fills on each tap. */
    public final Dialog dialog;
    public View closeButton;
    /**
     * Filled or replaced by the owning screen. Nothing here notifies, so whoever changes the list
     * must.
     */
    public List<LiveVideoModel> items = new ArrayList<>();

    public LiveVideoHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // Made once with the activity, so every picker reuses the same Dialog and one dismiss
        // closes whichever is open.
        this.dialog = new Dialog(activity);
    }

    /** Plays a class: on the YouTube live screen when it is a YouTube class, else url on ExoPlayer. */
    public void openVideo(LiveVideoModel video, String url, String quality, boolean fromFile) {
        Intent intent;
        // The string compare lets a null flag fall through to ExoPlayer. The YouTube branch sends
        // the video id instead of url.
        if ("1".equals(video.getYtFlag())) {
            intent = new Intent(context, LivePlayer2Activity.class).putExtra("model.getVideoId()", video.getVideoId());
        } else {
            intent = new Intent(context, ExoLiveActivity.class).putExtra("url", url).putExtra("video", new Gson().toJson(video));
        }
        // as VimeoLinksCallback hands a class to the live player
        intent.putExtra("title", video.getTitle()).putExtra("quality", quality).putExtra("from_file", fromFile)
                .putExtra("chatID", video.getRecordingSchedule()).putExtra("courseID", video.getCourseId())
                .putExtra("liveCourseID", video.getVideoId()).putExtra("live_quiz_id", video.getLiveQuizId())
                .putExtra("chat_status", video.getChatStatus());
        // Dismissed before the next screen starts, so the picker is gone when the user returns.
        // Dismissing a dialog that is not showing does nothing.
        dialog.dismiss();
        context.startActivity(intent);
    }

    /** A recorded class on a screen that reads it as a record: url its file link, id, title, quizTitleId. */
    public void openRecord(Class<?> screen, LiveVideoModel video) {
        // Used for both the web-view player and the downloads screen. Each gets the same four
        // extras, with url taken from the file link.
        context.startActivity(new Intent(context, screen).putExtra("url", video.getFileLink()).putExtra("id", video.getId())
                .putExtra("title", video.getTitle()).putExtra("quizTitleId", video.getQuizTitleId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public LiveVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveVideoHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.element_live_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveVideoHolder holder, int position) {
        LiveVideoModel video = items.get(position);
        holder.title.setText(video.getTitle());
        // Status codes map as 3 to Recorded, 1 to Live now, null to blank, and any other value to
        // Upcoming, e.g. "2" shows Upcoming.
        holder.status.setText("3".equals(video.getLiveStatus()) ? "Recorded" : "1".equals(video.getLiveStatus()) ? "Live now" : video.getLiveStatus() == null ? "" : "Upcoming");
        // Recorded needs both status 3 and a non-blank file link. A status 3 class without a link
        // gets no Download button, and its tap goes to the listener.
        boolean recorded = "3".equals(video.getLiveStatus()) && !AppUtils.isBlank(video.getFileLink());
        // Page-only means no download list and no single download link, e.g. a fileLink with an
        // empty list and a blank link opens the web player directly.
        boolean pageOnly = recorded && AppUtils.isEmpty(video.getDownloadLinks()) && AppUtils.isBlank(video.getDownloadLink());
        // Listeners are set on every bind because holders are recycled across rows in different
        // states.
        holder.itemView.setOnClickListener(pageOnly ? v -> openRecord(WebViewPlayerActivity.class, video) : new LiveVideoClickListener(holder, video, 0));
        holder.download.setVisibility(recorded ? View.VISIBLE : View.GONE);
        // Set even when the button is hidden. A GONE button takes no taps, so it only acts on
        // recorded rows.
        holder.download.setOnClickListener(v -> openRecord(VideoDownloadActivity.class, video));
        holder.notes.setOnClickListener(new LiveVideoClickListener(holder, video, 2));
    }

    public static final class LiveVideoHolder extends RecyclerView.ViewHolder {
        public final LiveVideoHelper helper;
        final TextView title, status;
        final Button notes, download;

        LiveVideoHolder(LiveVideoHelper helper, View row) {
            super(row);
            this.helper = helper;
            title = row.findViewById(R.id.live_video_title);
            status = row.findViewById(R.id.live_video_status);
            notes = row.findViewById(R.id.live_video_notes);
            download = row.findViewById(R.id.live_video_download);
        }
    }
}
