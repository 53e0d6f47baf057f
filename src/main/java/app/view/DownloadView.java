/*
 * Pairs a setter that takes a fetch2 Download with a lookup that returns a NewDownloadModel for a
 * string key.
 */
package app.view;

import com.appx.core.model.NewDownloadModel;

import com.tonyodev.fetch2.Download;

public interface DownloadView extends BaseView {
    void setDownloadListener(Download download);
    NewDownloadModel getDownload(String task);
}
