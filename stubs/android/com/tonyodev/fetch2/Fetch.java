// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2, not served): downloads over HTTP(S) with HttpURLConnection into
// the request's file, resuming with a Range request, and tells its listeners about status and progress on the main thread.
// Downloads are kept in memory for the life of the process.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Fetch2, there is no close(), so the worker pool stays for the life of the process.
 */
public class Fetch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService workers;
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Item> downloads = new LinkedHashMap<>();

    private Fetch(FetchConfiguration configuration) {
        workers = Executors.newFixedThreadPool(configuration.concurrentLimit);
    }

    public static final class Impl {
        private static Fetch instance;

        public static synchronized Fetch getInstance(FetchConfiguration configuration) {
            if (instance == null) instance = new Fetch(configuration);
            return instance;
        }
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** A known download that is not running starts again from where its file ends; a completed one is only reported again. */
    public synchronized Fetch enqueue(Request request) {
        Item item = downloads.get(request.getId());
        if (item == null) {
            item = new Item(request);
            downloads.put(item.id, item);
            item.status = Status.ADDED;
            notify(item, FetchListener::onAdded);
        }
        if (item.status == Status.COMPLETED) notify(item, FetchListener::onCompleted);
        else if (item.status != Status.QUEUED && item.status != Status.DOWNLOADING) queue(item);
        return this;
    }

    public synchronized Fetch pause(int id) {
        Item item = downloads.get(id);
        if (item != null && (item.status == Status.QUEUED || item.status == Status.DOWNLOADING)) {
            stop(item, Status.PAUSED);
            notify(item, FetchListener::onPaused);
        }
        return this;
    }

    public synchronized Fetch resume(int id) {
        Item item = downloads.get(id);
        if (item != null && item.status == Status.PAUSED) {
            notify(item, FetchListener::onResumed);
            queue(item);
        }
        return this;
    }

    public synchronized Fetch retry(int id) {
        Item item = downloads.get(id);
        if (item != null && item.status == Status.FAILED) queue(item);
        return this;
    }

    /** Forgets the download and keeps its file. */
    public synchronized Fetch remove(int id) {
        Item item = downloads.remove(id);
        if (item != null) {
            stop(item, Status.REMOVED);
            notify(item, FetchListener::onRemoved);
        }
        return this;
    }

    /** Forgets the download and deletes its file. */
    public synchronized Fetch delete(int id) {
        Item item = downloads.remove(id);
        if (item != null) {
            stop(item, Status.DELETED);
            new File(item.file).delete();
            notify(item, FetchListener::onDeleted);
        }
        return this;
    }

    public synchronized Fetch getDownloads(Func<List<Download>> callback) {
        List<Download> copies = new ArrayList<>();
        for (Item item : downloads.values()) copies.add(item.copy());
        main.post(() -> callback.call(copies));
        return this;
    }

    private void queue(Item item) {
        item.status = Status.QUEUED;
        item.error = Error.NONE;
        int run = ++item.run;
        // waitingOnNetwork is always false, since connectivity is never checked; Fetch2 passes
        // true while a download waits for the network.
        notify(item, (l, d) -> l.onQueued(d, false));
        workers.execute(() -> download(item, run));
    }

    private void stop(Item item, Status status) {
        item.status = status;
        item.run++;
    }

    private synchronized boolean current(Item item, int run) {
        return item.run == run;
    }

    private void download(Item item, int run) {
        synchronized (this) {
            if (!current(item, run)) return;
            item.status = Status.DOWNLOADING;
        }
        HttpURLConnection connection = null;
        try {
            File file = new File(item.file);
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            long start = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(item.url).openConnection();
            if (start > 0) connection.setRequestProperty("Range", "bytes=" + start + "-");
            int code = connection.getResponseCode();
            if (code == 416 && start > 0) {
                finish(item, run, start, start);
                return;
            }
            if (code >= 400) {
                fail(item, run, code == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + code));
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? start : 0;
            long length = connection.getContentLengthLong();
            synchronized (this) {
                item.downloaded = done;
                item.total = length < 0 ? -1 : done + length;
            }
            long lastTime = System.nanoTime(), lastBytes = done;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[32 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (!current(item, run)) return;
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.nanoTime();
                    // Progress goes out at most every 250 ms; Fetch2 reports on its configured
                    // interval, two seconds by default.
                    if (now - lastTime >= 250_000_000L) {
                        long speed = (done - lastBytes) * 1_000_000_000L / (now - lastTime);
                        progress(item, run, done, speed);
                        lastTime = now;
                        lastBytes = done;
                    }
                }
            }
            finish(item, run, done, done);
        } catch (IOException e) {
            fail(item, run, Error.UNKNOWN_IO_ERROR, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private synchronized void progress(Item item, int run, long done, long speed) {
        if (!current(item, run)) return;
        item.downloaded = done;
        long eta = item.total > 0 && speed > 0 ? (item.total - done) * 1000 / speed : -1;
        notify(item, (l, d) -> l.onProgress(d, eta, speed));
    }

    private synchronized void finish(Item item, int run, long done, long total) {
        if (!current(item, run)) return;
        item.downloaded = done;
        item.total = total;
        item.status = Status.COMPLETED;
        notify(item, FetchListener::onCompleted);
    }

    private synchronized void fail(Item item, int run, Error error, Throwable cause) {
        if (!current(item, run)) return;
        item.status = Status.FAILED;
        item.error = error;
        notify(item, (l, d) -> l.onError(d, error, cause));
    }

    private interface Event {
        void send(FetchListener listener, Download download);
    }

    /** Sends a copy of the download as it is now, on the main thread. */
    private void notify(Item item, Event event) {
        Download copy = item.copy();
        main.post(() -> {
            for (FetchListener l : listeners) event.send(l, copy);
        });
    }

    private static final class Item implements Download {
        final int id;
        final String url;
        final String file;
        Status status = Status.NONE;
        Error error = Error.NONE;
        long downloaded;
        long total = -1;
        int run;

        Item(Request request) {
            this(request.getId(), request.getUrl(), request.getFile());
        }

        private Item(int id, String url, String file) {
            this.id = id;
            this.url = url;
            this.file = file;
        }

        Item copy() {
            Item copy = new Item(id, url, file);
            copy.status = status;
            copy.error = error;
            copy.downloaded = downloaded;
            copy.total = total;
            return copy;
        }

        public int getId() { return id; }

        public String getUrl() { return url; }

        public String getFile() { return file; }

        public Status getStatus() { return status; }

        public Error getError() { return error; }

        public long getDownloaded() { return downloaded; }

        public long getTotal() { return total; }

        public int getProgress() {
            if (status == Status.COMPLETED) return 100;
            return total > 0 ? (int) (downloaded * 100 / total) : -1;
        }

        @Override
        public String toString() {
            return "Download(id=" + id + ", url=" + url + ", file=" + file + ", status=" + status + ", progress=" + getProgress() + ")";
        }
    }
}
