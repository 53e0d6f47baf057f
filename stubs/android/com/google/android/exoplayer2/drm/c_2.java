// Stand-in for the shrunk names of ExoPlayer's DrmSessionEventListener (c_2) and its EventDispatcher (a_2), as ActionRunnable case 3 calls them.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface c_2 extends DrmSessionEventListener {
    default void E(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
        onDrmSessionAcquired(windowIndex, mediaPeriodId, state);
    }

    class a_2 extends DrmSessionEventListener.EventDispatcher {
        public final int a = windowIndex;
        public final MediaSource.MediaPeriodId b = mediaPeriodId;
    }
}
