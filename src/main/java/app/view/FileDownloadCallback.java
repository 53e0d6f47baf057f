/*
 * Standalone callback trio that does not extend BaseView: progress as two ints, success with a
 * name and File, or failure with an Exception.
 */
package app.view;

import java.io.File;

public interface FileDownloadCallback {
    void onProgress(int progress, int totalProgress);

    void onSuccess(String fileName, File file);

    void onFailure(Exception ex);
}
