/*
 * Plays one YouTube video with the android-youtube-player library. The screen's views are gathered
 * into a LayoutBinding. onCreate reads the link and title from the intent, wires one closing click
 * and two YoutubePlayerClickListener clicks, ties the player view to the activity lifecycle, and
 * starts the player's asynchronous initialization. Playback waits for the library's onReady
 * callback, which hides the loading view and loads the parsed id. onBackPressed reads the player
 * view's layout height to choose between shrinking the player and closing the activity.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.life.timecourses.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.layout.binding.LayoutBinding;
import app.listeners.YoutubePlayerClickListener;

/**
 * A YouTube video on android-youtube-player (extras "url", a link or an id, and "title"). Its layout is
 * LayoutBinding's layout 5; the full-screen icon and the title fill the screen with the player
 * (YoutubePlayerClickListener), back restores it.
 */
public class YoutubePlayer2Activity extends ContentActivity {
    public static int staticFlag;
    /**
     * Later code reaches views through the binding's slots: senaryView is the player,
     * quaternaryView is the title text, tertiaryView closes the activity and quinaryView gets
     * listener case 0.
     */
    public LayoutBinding binding;
    public YouTubePlayerView playerView;
    public String videoId;
    /**
     * Set to true in onReady and never reset, so it stays false if initialization never completes.
     */
    public boolean ready;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player2);
        // Kept in a local variable so the onReady callback can hide it.
        View loading = findViewById(R.id.youtube_loading);
        binding = new LayoutBinding((LinearLayout) findViewById(R.id.youtube_details), (ImageView) findViewById(R.id.youtube_back),
                (ImageView) findViewById(R.id.youtube_fullscreen), (RelativeLayout) findViewById(R.id.youtube_root),
                (TextView) findViewById(R.id.youtube_title), new bindings.ProgressViews(loading, findViewById(R.id.youtube_progress),
                findViewById(R.id.youtube_loading_text)), (YouTubePlayerView) findViewById(R.id.youtube_player_view));
        playerView = (YouTubePlayerView) binding.senaryView;
        videoId = YoutubePlayerActivity.youtubeId(getIntent().getStringExtra("url"));
        ((TextView) binding.quaternaryView).setText(getIntent().getStringExtra("title"));
        ((View) binding.tertiaryView).setOnClickListener(v -> finish());
        ((View) binding.quinaryView).setOnClickListener(new YoutubePlayerClickListener(this, 0));
        ((View) binding.quaternaryView).setOnClickListener(new YoutubePlayerClickListener(this, 1));
        // Registered before initialize so the player view receives the activity's lifecycle events
        // and the library can pause and release it with the activity.
        getLifecycle().addObserver(playerView);
        playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer player) {
                ready = true;
                loading.setVisibility(View.GONE);
                // Starts at second 0 as soon as the player is ready, whereas YoutubePlayerActivity
                // only cues its video.
                player.loadVideo(videoId, 0);
            }
        });
    }

    /** Back from full screen first. */
    @Override
    public void onBackPressed() {
        // Full screen is recognised only by a MATCH_PARENT height; any other height lets the back
        // press close the activity.
        if (playerView.getLayoutParams().height == RelativeLayout.LayoutParams.MATCH_PARENT) playerView.wrapContent();
        else super.onBackPressed();
    }
}
