package app.view;

import com.appx.core.model.NewDownloadModel;

import download.DownloadListener;

public interface DownloadView extends BaseView {
    void setDownloadListener(DownloadListener downloadListener);
    /**
     * Looks up a download by task string; implementers return the model synchronously.
     */
    NewDownloadModel getDownload(String task);
}
