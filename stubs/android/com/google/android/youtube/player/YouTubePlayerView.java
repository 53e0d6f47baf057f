// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served): plays nothing, but its player keeps video, time and play state.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands a new player to the listener on the main thread. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    static final class Player implements YouTubePlayer {
        private String videoId;
        private boolean playing;
        private long positionMillis;
        private long startedAt;
        private boolean released;

        private void check() {
            if (released) throw new IllegalStateException("This YouTubePlayer has been released");
        }

        @Override
        public void loadVideo(String videoId) {
            cueVideo(videoId);
            play();
        }

        @Override
        public void cueVideo(String videoId) {
            check();
            this.videoId = videoId;
            playing = false;
            positionMillis = 0;
        }

        @Override
        public void play() {
            check();
            if (playing || videoId == null) return;
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }

        @Override
        public void pause() {
            check();
            positionMillis = getCurrentTimeMillis();
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            return (int) (positionMillis + (playing ? SystemClock.uptimeMillis() - startedAt : 0));
        }

        @Override
        public void seekToMillis(int millis) {
            check();
            positionMillis = Math.max(0, millis);
            startedAt = SystemClock.uptimeMillis();
        }

        @Override
        public void release() {
            released = true;
            playing = false;
        }
    }
}
