// Stand-in for the Fetch2 download manager's FetchListener (com.tonyodev.fetch2, not served); called on the main thread.
package com.tonyodev.fetch2;

/**
 * Fetch2's methods are abstract, and it also has onStarted, onCancelled and onWaitingNetwork.
 */
public interface FetchListener {
    default void onAdded(Download download) {
    }

    default void onQueued(Download download, boolean waitingOnNetwork) {
    }

    /** eta is -1 while the size is not known. */
    default void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    default void onPaused(Download download) {
    }

    default void onResumed(Download download) {
    }

    default void onCompleted(Download download) {
    }

    default void onError(Download download, Error error, Throwable throwable) {
    }

    default void onRemoved(Download download) {
    }

    default void onDeleted(Download download) {
    }
}
