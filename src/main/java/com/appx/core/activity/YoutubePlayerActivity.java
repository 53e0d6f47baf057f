/*
 * Plays one YouTube video through the YouTube Android Player API, with the activity itself as the
 * initialization listener. onCreate parses the id, shows the title and starts initializing the
 * view with the API key resource. The result arrives later in onInitializationSuccess or
 * onInitializationFailure. On success the player is stored and the play button wired; on failure
 * the result is shown as a toast. onDestroy releases whatever player was obtained.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.life.timecourses.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.YoutubeControlClickListener;

/** A YouTube video on the YouTube player API (extras "url", a link or a video id, and "title"; SharedClickListener case 8). */
public class YoutubePlayerActivity extends ContentActivity implements YouTubePlayer.OnInitializedListener {
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/|/shorts/|/live/)([\\w-]{11})");
    public YouTubePlayer player;
    public String videoId;
    public Button playButton;

    /** The video id of a YouTube link (watch, youtu.be, embed, shorts, live); anything else is taken as the id. */
    public static String youtubeId(String url) {
        // A null url is matched as an empty string, finds nothing, and so null is returned.
        Matcher matcher = VIDEO_ID.matcher(url == null ? "" : url);
        return matcher.find() ? matcher.group(1) : url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        videoId = youtubeId(getIntent().getStringExtra("url"));
        ((TextView) findViewById(R.id.youtube_title)).setText(getIntent().getStringExtra("title"));
        playButton = findViewById(R.id.youtube_play);
        ((YouTubePlayerView) findViewById(R.id.youtube_view)).initialize(getString(R.string.youtube_api_key), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        player = youTubePlayer;
        // A restored player already holds its video, so cueing only on a fresh start keeps its
        // state.
        if (!wasRestored) player.cueVideo(videoId);
        // The play button gets its listener only here, so it does nothing until initialization
        // succeeds.
        playButton.setOnClickListener(new YoutubeControlClickListener(player, 0));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        showToast(result.toString());
    }

    @Override
    protected void onDestroy() {
        // player stays null when initialization failed or never finished.
        if (player != null) player.release();
        super.onDestroy();
    }
}
