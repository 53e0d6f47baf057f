// Stand-in for ExoPlayer's VideoRendererEventListener.EventDispatcher (Callback; its listener is private) and that
// listener (PlaybackNotifier), as DeferredUpdateTask type 1 calls them: the first rendered frame goes to the listener.
package player;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class PlaybackNotifier {
    public final VideoRendererEventListener listener;

    public PlaybackNotifier(VideoRendererEventListener listener) {
        this.listener = listener;
    }

    public void dispatchEvent(Object output, long renderTimeMs) {
        // Runs on the caller's thread; ExoPlayer's EventDispatcher posts the call through its
        // handler.
        listener.onRenderedFirstFrame(output, renderTimeMs);
    }

    public static class Callback {
        public final PlaybackNotifier notifier;

        public Callback(PlaybackNotifier notifier) {
            this.notifier = notifier;
        }
    }
}
