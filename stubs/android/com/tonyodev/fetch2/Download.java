// Stand-in for the Fetch2 download manager's Download (com.tonyodev.fetch2, not served): one download's state.
package com.tonyodev.fetch2;

/**
 * Only some of Fetch2's Download getters.
 */
public interface Download {
    int getId();

    String getUrl();

    String getFile();

    Status getStatus();

    Error getError();

    long getDownloaded();

    /** -1 while the size is not known. */
    long getTotal();

    /** 0..100, or -1 while the size is not known. */
    int getProgress();
}
