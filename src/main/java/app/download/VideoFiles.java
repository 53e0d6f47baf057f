/*
 * Static helpers for the video players. byQuality orders a video's files by height. measure
 * fetches a file's byte length on a shared thread pool and posts the resulting label update to the
 * UI thread. canStore checks storage permission and starts a request when it is missing. download
 * enqueues the file with Fetch, records it in the activity's DownloadViewModel and reports the
 * start with a toast. A false result from canStore only starts the request; the user's answer
 * arrives later in the activity's onRequestPermissionsResult with STORAGE_REQUEST.
 */
package app.download;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.NewDownloadModel;
import com.appx.core.model.Progressive;
import com.life.timecourses.R;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.LongFunction;

import app.logging.Logger;
import app.utils.AppUtils;
import app.viewmodel.DownloadViewModel;

/** The recorded players' downloads: which files a video offers, their sizes for the labels, the download itself. */
public final class VideoFiles {
    /**
     * Request code the activity compares in onRequestPermissionsResult to recognise this
     * permission request.
     */
    public static final int STORAGE_REQUEST = 101;
    /**
     * A cached pool creates threads as measure calls need them and reuses idle ones, so many size
     * lookups can run at once.
     */
    private static final ExecutorService SIZES = Executors.newCachedThreadPool();

    /** A video's files from its lowest to its highest quality (by height). */
    public static List<Progressive> byQuality(List<Progressive> files) {
        // Sorting a copy leaves the caller's list untouched. List.sort is stable, so files with
        // equal heights keep their input order.
        List<Progressive> sorted = new ArrayList<>(files);
        sorted.sort(Comparator.comparingInt(Progressive::getHeight));
        return sorted;
    }

    /** Reads the length of url off the main thread, then runs label(length) on it; nothing for a blank url. */
    public static void measure(AppCompatActivity activity, String url, LongFunction<Runnable> label) {
        if (AppUtils.isBlank(url)) return;
        SIZES.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // A status below 300 yields the Content-Length header, such as 200 with 1048576. A
                // 404, or a missing header (which gives -1), results in no label call.
                long length = connection.getResponseCode() < 300 ? connection.getContentLengthLong() : -1;
                connection.disconnect();
                // label.apply runs on the pool thread to build the Runnable; only that Runnable
                // runs on the UI thread.
                if (length >= 0) activity.runOnUiThread(label.apply(length));
            } catch (IOException e) {
                // Failures are only logged, and label is never called for that url.
                Logger.log("size of %s: %s", url, e.getMessage());
            }
        });
    }

    /** Whether the storage permission is held; asks for it (STORAGE_REQUEST) when not. */
    public static boolean canStore(AppCompatActivity activity) {
        // Only READ_EXTERNAL_STORAGE is checked and requested.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) return true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        return false;
    }

    /** Downloads url into the app's storage (Fetch) and keeps it as the latest video download; returns the file. */
    public static File download(AppCompatActivity activity, String url, String title) {
        // The name combines the hex hashCode of the url with its last path segment, so
        // "a/video.mp4" and "b/video.mp4" map to different files that still end in "-video.mp4".
        File file = new File(AppUtils.getStorageDirectory(activity), Integer.toHexString(url.hashCode()) + "-" + Uri.parse(url).getLastPathSegment());
        Fetch.Impl.getInstance(new FetchConfiguration.Builder(activity).setDownloadConcurrentLimit(2).build())
                .enqueue(new Request(url, file.getPath()));
        new ViewModelProvider(activity).get(DownloadViewModel.class)
                .saveLatestVideo(new NewDownloadModel(title, null, url, file.getPath()));
        Toast.makeText(activity, R.string.download_started, Toast.LENGTH_SHORT).show();
        // Returns as soon as the request is queued, so the file may not exist yet or may still be
        // partial.
        return file;
    }
}
