/*
 * Plays one YouTube video and offers the class's downloadable files. The video id comes from the
 * "url" extra through YoutubePlayerActivity.youtubeId, and the player loads it from the start once
 * onReady fires. When the "record" extra parses, its title is shown and VideoLinksViewModel
 * fetches the file links. Those links come back in showYoutubeProgress and are laid onto the two
 * download buttons by the base class's showFiles. label and videoTitle override the base class,
 * giving an ActionRunnable for each quality and size and the record's title.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.Progressive;
import com.appx.core.model.VideoDownloadQuality;
import com.google.gson.Gson;
import com.life.timecourses.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.List;

import app.listeners.ActionRunnable;
import app.listeners.ImageResourceHelper;
import app.view.YoutubeRecordView;
import app.viewmodel.VideoLinksViewModel;

/**
 * A YouTube class (extras "url", its YouTube link, and "record", the class as JSON) on android-youtube-player;
 * the class's files (its file_link's Vimeo config, VideoLinksViewModel) are its downloads.
 */
public class CoreYoutubePlayer2Activity extends RecordedFilesActivity implements YoutubeRecordView {
    public YouTubePlayerView playerView;
    public ImageView fullscreenIcon;
    public Button downloadLowButton, downloadHighButton;
    public AllRecordYoutubeClassModel record;
    public String videoId;
    public boolean isFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_core_youtube_player);
        playerView = findViewById(R.id.core_youtube_player);
        fullscreenIcon = findViewById(R.id.core_fullscreen_icon);
        downloadLowButton = findViewById(R.id.download_low_button);
        downloadHighButton = findViewById(R.id.download_high_button);
        // Gson returns null for a missing extra, so record may be null from here on.
        record = new Gson().fromJson(getIntent().getStringExtra("record"), AllRecordYoutubeClassModel.class);
        videoId = YoutubePlayerActivity.youtubeId(getIntent().getStringExtra("url"));
        fullscreenIcon.setOnClickListener(v -> toggleFullscreen());
        // As a lifecycle observer, the player view follows this activity's lifecycle.
        getLifecycle().addObserver(playerView);
        playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer player) {
                // Starts at 0 seconds; loadVideo begins playback at once, unlike cueVideo.
                player.loadVideo(videoId, 0);
            }
        });
        // Without a record only the video plays, with no title and no download links.
        if (record != null) {
            showYoutubeClass(record);
            new ViewModelProvider(this).get(VideoLinksViewModel.class).fetchYoutubeVideoLinks(this, record);
        }
    }

    public void toggleFullscreen() {
        // The state flips first, so the icon then shows what the next tap will do: the exit icon
        // while fullscreen.
        isFullscreen = !isFullscreen;
        // Only the player view is resized; screen orientation and system bars are not changed
        // here.
        if (isFullscreen) playerView.matchParent();
        else playerView.wrapContent();
        ImageResourceHelper.setImageFromResource(this, isFullscreen ? R.drawable.exo_icon_fullscreen_exit : R.drawable.exo_icon_fullscreen_enter, fullscreenIcon);
    }

    @Override
    public void showYoutubeClass(AllRecordYoutubeClassModel model) {
        ((TextView) findViewById(R.id.core_title)).setText(model.getTitle());
    }

    @Override
    public void showYoutubeProgress(AllRecordYoutubeClassModel youtubeClass, List<Progressive> progress) {
        showFiles(progress, downloadLowButton, downloadHighButton);
    }

    @Override
    public void showRecordDetail(AllRecordModel recordModel) {
        ((TextView) findViewById(R.id.core_title)).setText(recordModel.getTitle());
    }

    @Override
    Runnable label(VideoDownloadQuality quality, int size) {
        return new ActionRunnable(this, quality, size);
    }

    @Override
    String videoTitle() {
        // Needs record, which is set only when the "record" extra parsed.
        return record.getTitle();
    }
}
