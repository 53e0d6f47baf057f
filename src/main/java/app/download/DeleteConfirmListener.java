/*
 * Deletes a download and its saved entry, either from a dialog button or when run directly as a
 * Runnable. Each constructor takes the activity and the Fetch download from a different adapter's
 * row, and both paths then run the same two steps.
 */
package app.download;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.appx.core.activity.DownloadsActivity;
import com.tonyodev.fetch2.Download;

import app.viewmodel.DownloadViewModel;

/**
 * Deletes a download, its file and its saved entry: the delete dialog's positive button (ClickHandler 5, 6), and
 * (as a Runnable) DownloadAdapter's removal of a completed download too small to be the file.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener, Runnable {
    private final Activity activity;
    private final Download download;

    public DeleteConfirmListener(DownloadAdapter adapter, DownloadAdapter.DownloadItem item) {
        activity = adapter.activity;
        download = item.task;
    }

    public DeleteConfirmListener(FileAdapter adapter, FileAdapter.FileItem item) {
        activity = adapter.activity;
        download = item.model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed; the listener is meant to be attached only to the
        // confirming button.
        run();
    }

    @Override
    public void run() {
        // Removes the download by id through the screen's Fetch instance.
        DownloadsActivity.fetch(activity).delete(download.getId());
        // The activity must be a ViewModelStoreOwner or the cast throws. Being scoped to that
        // activity, this is the same DownloadViewModel the screen itself uses, and the entry is
        // removed by the download's url.
        new ViewModelProvider((ViewModelStoreOwner) activity).get(DownloadViewModel.class).removeDownload(download.getUrl(), DownloadsActivity.PDF);
    }
}
