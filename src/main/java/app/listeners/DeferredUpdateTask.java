/*
 * Runnable that carries one deferred update, chosen by which constructor built it. The
 * StreamingActivity constructor sets type 0, and run() writes a formatted download size into the
 * high or low quality label. The PlaybackNotifier.Callback constructor sets type 1, and run()
 * hands the payload and time to that callback's notifier through dispatchEvent. All fields are
 * final, so each instance repeats the same update every time it runs.
 */
package app.listeners;

import com.appx.core.activity.StreamingActivity;
import com.appx.core.model.VideoDownloadQuality;
import app.format.SizeFormat;
import player.PlaybackNotifier;
import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

public final class DeferredUpdateTask implements Runnable {

    /**
     * Set only by the two constructors: 0 for the download label, 1 for the playback event.
     */
    public final int type;
    public final Object target;
    public final Object payload;
    public final long value;

    public DeferredUpdateTask(StreamingActivity streamingActivity, VideoDownloadQuality videoDownloadQuality, long size) {
        this.type = 0;
        this.target = streamingActivity;
        this.payload = videoDownloadQuality;
        this.value = size;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                StreamingActivity streamingActivity = (StreamingActivity) this.target;
                VideoDownloadQuality videoDownloadQuality = (VideoDownloadQuality) this.payload;
                long size = this.value;
                int flag = StreamingActivity.staticFlag;
                Objects.requireNonNull(streamingActivity);
                // HIGH_QUALITY updates the high quality label. Every other value, including null,
                // updates the low quality label.
                if (videoDownloadQuality == VideoDownloadQuality.HIGH_QUALITY) {
                    // The label reads "Download Video (<size>)", with size passed through
                    // SizeFormat.
                    streamingActivity.highQualityDownloadText.setText(String.format("Download Video (%s)", SizeFormat.format(size)));
                    return;
                } else {
                    streamingActivity.lowQualityDownloadText.setText(String.format("Download Video (%s)", SizeFormat.format(size)));
                    return;
                }
            default:
                PlaybackNotifier.Callback callback = (PlaybackNotifier.Callback) this.target;
                Object eventPayload = this.payload;
                long time = this.value;
                PlaybackNotifier notifier = callback.notifier;
                int version = Util.SDK_INT;
                // The payload and time given to the constructor are forwarded unchanged.
                notifier.dispatchEvent(eventPayload, time);
                return;
        }
    }

    public DeferredUpdateTask(PlaybackNotifier.Callback callback, Object obj, long time) {
        this.type = 1;
        this.target = callback;
        this.payload = obj;
        this.value = time;
    }
}
