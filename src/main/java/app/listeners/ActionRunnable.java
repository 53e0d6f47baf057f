/*
 * Packs one deferred action into a Runnable: each constructor stores a case number with a target,
 * a payload and an int, and run() casts those fields back for that case. Cases 0 to 2 relabel the
 * high- or low-quality download button on one of three video screens with a formatted size. Case 3
 * forwards a DRM session-acquired callback to a listener. Case 4 dispatches an event to a set of
 * listener holders. Nothing is mutated after construction, so one instance can be posted and run
 * more than once with the same effect each time.
 */
package app.listeners;

import android.widget.Button;

import com.appx.core.activity.CoreYoutubePlayer2Activity;
import com.appx.core.activity.VideoDownloadActivity;
import com.appx.core.activity.WebViewPlayerActivity;
import com.appx.core.model.VideoDownloadQuality;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import app.events.EventListenerSet;
import app.events.Flags;
import app.format.SizeFormat;
import app.layout.binding.WebViewPlayerBinding;

public final class ActionRunnable implements Runnable {
    /**
     * Fixed by the constructor chosen, 0 to 4; run() treats 4, and any value not matched by an
     * earlier case, as the listener-dispatch branch.
     */
    public final int caseId;
    /**
     * Kept as Object so one class can carry every case; run() casts it back, so the case number
     * and the stored types must always agree or a ClassCastException follows.
     */
    public final Object target;
    public final Object payload;
    /**
     * A size for cases 0 to 2, the int passed through as the last argument to onDrmSessionAcquired
     * in case 3, and a flag to record in case 4, where -1 means none.
     */
    public final int value;

    public ActionRunnable(CoreYoutubePlayer2Activity target, VideoDownloadQuality payload, int value) {
        this.caseId = 0;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    public ActionRunnable(VideoDownloadActivity target, VideoDownloadQuality payload, int value) {
        this.caseId = 1;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    public ActionRunnable(VideoDownloadQuality payload, WebViewPlayerActivity target, int value) {
        this.caseId = 2;
        this.payload = payload;
        this.target = target;
        this.value = value;
    }

    public ActionRunnable(DrmSessionEventListener.EventDispatcher target, DrmSessionEventListener payload, int value) {
        this.caseId = 3;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    public ActionRunnable(CopyOnWriteArraySet listeners, int value, EventListenerSet.Event event) {
        this.caseId = 4;
        this.target = listeners;
        this.value = value;
        this.payload = event;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                final CoreYoutubePlayer2Activity target = (CoreYoutubePlayer2Activity) this.target;
                final VideoDownloadQuality payload = (VideoDownloadQuality) this.payload;
                final int value = this.value;
                Objects.requireNonNull(target);
                // Only HIGH_QUALITY picks the high button; any other quality, null included,
                // relabels the low button. For example, value 2048 sets the text to "Download
                // Video (" + SizeFormat.format(2048) + ")".
                if (payload == VideoDownloadQuality.HIGH_QUALITY) {
                    target.downloadHighButton.setText(String.format("Download Video (%s)", SizeFormat.format(value)));
                } else {
                    target.downloadLowButton.setText(String.format("Download Video (%s)", SizeFormat.format(value)));
                }
                break;
            }
            case 1: {
                final VideoDownloadActivity target = (VideoDownloadActivity) this.target;
                final VideoDownloadQuality payload = (VideoDownloadQuality) this.payload;
                final int value = this.value;
                Objects.requireNonNull(target);
                if (payload == VideoDownloadQuality.HIGH_QUALITY) {
                    target.downloadHighButton.setText(String.format("Download Video (%s)", SizeFormat.format(value)));
                } else {
                    target.downloadLowButton.setText(String.format("Download Video (%s)", SizeFormat.format(value)));
                }
                break;
            }
            case 2: {
                final VideoDownloadQuality payload = (VideoDownloadQuality) this.payload;
                final WebViewPlayerActivity target = (WebViewPlayerActivity) this.target;
                final int value = this.value;
                // No explicit null check on target here; a null target still fails with
                // NullPointerException, but at the binding read.
                if (payload == VideoDownloadQuality.HIGH_QUALITY) {
                    WebViewPlayerBinding binding = target.binding;
                    Button downloadButton = binding.downloadHighButton;
                    // The one-element array is the same varargs argument cases 0 and 1 pass, so
                    // all three screens show identical text for the same value.
                    String format = String.format("Download Video (%s)", Arrays.copyOf(new Object[]{SizeFormat.format(value)}, 1));
                    downloadButton.setText(format);
                } else {
                    WebViewPlayerBinding binding = target.binding;
                    Button downloadButton = binding.downloadLowButton;
                    String format = String.format("Download Video (%s)", Arrays.copyOf(new Object[]{SizeFormat.format(value)}, 1));
                    downloadButton.setText(format);
                }
                break;
            }
            case 3: {
                DrmSessionEventListener.EventDispatcher drmEvent = (DrmSessionEventListener.EventDispatcher) target;
                DrmSessionEventListener drm = (DrmSessionEventListener) payload;
                int value = this.value;
                Objects.requireNonNull(drmEvent);
                Objects.requireNonNull(drm);
                // Window index and media period come from the dispatcher, while value is passed
                // through unchanged.
                drm.onDrmSessionAcquired(drmEvent.windowIndex, drmEvent.mediaPeriodId, value);
                break;
            }
            default: {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed by
                // a listener during this loop do not affect the current pass.
                final CopyOnWriteArraySet<EventListenerSet.Holder> listenerSet = (CopyOnWriteArraySet) this.target;
                final int val = this.value;
                final EventListenerSet.Event evalFun = (EventListenerSet.Event) this.payload;
                for (EventListenerSet.Holder holder : listenerSet) {
                    // Released holders are skipped completely: no flag is recorded, no pending
                    // mark is set and their listener is not called.
                    if (!holder.released) {
                        // When a flag is given, the holder's flag builder must not yet be built;
                        // otherwise checkState throws IllegalStateException and the remaining
                        // holders get no event.
                        if (val != -1) {
                            Flags.Builder flagSet = holder.flags;
                            Assertions.checkState(!flagSet.built);
                            flagSet.values.append(val, true);
                        }
                        // The pending mark is set before the call, so it is already true while the
                        // listener runs.
                        holder.eventPending = true;
                        evalFun.invoke(holder.listener);
                    }
                }
                break;
            }
        }
    }
}
