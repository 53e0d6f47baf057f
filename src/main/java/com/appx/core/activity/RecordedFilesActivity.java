/*
 * Base for screens that offer a recorded class's files for download. showFiles sorts the files by
 * quality, wires the lowest to one button and the highest to the other, and asks VideoFiles for
 * each size so the subclass's label task can show it. download records the URL before checking the
 * storage permission. If the permission has to be requested, onRequestPermissionsResult then
 * starts that pending download once it is granted.
 */
package com.appx.core.activity;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.appx.core.model.Progressive;
import com.appx.core.model.VideoDownloadQuality;

import java.util.List;

import app.download.VideoFiles;

/** A recorded class whose lowest and highest quality files are its downloads, each labelled with its size. */
public abstract class RecordedFilesActivity extends ContentActivity {
    /**
     * Every download call sets pendingDownload, whether or not permission is held, so a permission
     * result starts the most recent tap.
     */
    public String lowUrl, highUrl, pendingDownload;

    /** This screen's label task (an ActionRunnable) for one download's size. */
    abstract Runnable label(VideoDownloadQuality quality, int size);

    abstract String videoTitle();

    public void showFiles(List<Progressive> order, View low, View high) {
        // At least one file is expected; files.get(0) throws on an empty list.
        List<Progressive> files = VideoFiles.byQuality(order);
        lowUrl = files.get(0).getUrl();
        // With a single file there is no separate high end, so highUrl stays null and the high
        // button is hidden. Three files sorted low to high use the first and the third.
        highUrl = files.size() > 1 ? files.get(files.size() - 1).getUrl() : null;
        low.setVisibility(View.VISIBLE);
        high.setVisibility(highUrl == null ? View.GONE : View.VISIBLE);
        low.setOnClickListener(v -> download(lowUrl));
        high.setOnClickListener(v -> download(highUrl));
        VideoFiles.measure(this, lowUrl, size -> label(VideoDownloadQuality.LOW_QUALITY, (int) size));
        VideoFiles.measure(this, highUrl, size -> label(VideoDownloadQuality.HIGH_QUALITY, (int) size));
    }

    /** Downloads url once the storage permission is held (asked for first when it is not). */
    public void download(String url) {
        pendingDownload = url;
        if (VideoFiles.canStore(this)) VideoFiles.download(this, url, videoTitle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, since the storage permission is the one requested under
        // this code.
        if (requestCode == VideoFiles.STORAGE_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingDownload != null)
            VideoFiles.download(this, pendingDownload, videoTitle());
    }
}
