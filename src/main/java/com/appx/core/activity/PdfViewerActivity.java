/*
 * Downloads the PDF at the url extra into the cache folder on a worker thread and hands the file
 * to PdfLoadCallback, which hears of success or failure on the main thread. Binding exposes the
 * title, progress bar and PDF view for that callback. The Download button, shown only when
 * save_flag is "1", passes the same url and title to DownloadsActivity rather than the cached
 * file.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.life.timecourses.R;

import java.io.File;
import java.io.FileOutputStream;

import app.base.BaseActivity;
import app.listeners.PdfLoadCallback;
import app.view.FileDownloadCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the PDF at the "url" extra under the "title" extra: the file is downloaded, then PdfLoadCallback loads it.
 * A PDF that may be saved (extra "save_flag" "1") has a Download button: it goes to the download list (DownloadsActivity).
 */
public class PdfViewerActivity extends BaseActivity {
    public Binding binding;

    /**
     * Built after setContentView, so its lookups find the views of the PDF layout.
     */
    public static final class Binding {
        public final TextView title;
        public final ProgressBar progress;
        public final View pdfView;

        Binding(PdfViewerActivity a) {
            title = a.findViewById(R.id.pdf_title);
            progress = a.findViewById(R.id.pdf_progress);
            pdfView = a.findViewById(R.id.pdf_view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        binding = new Binding(this);
        binding.title.setText(getIntent().getStringExtra("title"));
        download(getIntent().getStringExtra("url"), new PdfLoadCallback(this));
        // Only the exact string "1" shows the button; a missing extra keeps it hidden.
        if ("1".equals(getIntent().getStringExtra("save_flag"))) {
            View save = findViewById(R.id.pdf_save);
            save.setVisibility(View.VISIBLE);
            save.setOnClickListener(v -> startActivity(new Intent(this, DownloadsActivity.class)
                    .putExtra("url", getIntent().getStringExtra("url")).putExtra("title", getIntent().getStringExtra("title"))));
        }
    }

    /** Fetches url into the cache folder off the main thread; the callback hears back on the main thread. */
    void download(String url, FileDownloadCallback callback) {
        // Both outcomes are posted through this handler rather than called from the worker thread.
        Handler main = new Handler(Looper.getMainLooper());
        // The name comes from the url's hash, so the same url always maps to the same cache file;
        // a null url hashes as "null" here but fails in Request.Builder and reaches onFailure.
        File file = new File(getCacheDir(), "pdf_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".pdf");
        new Thread(() -> {
            // The response and the file stream are both closed when the block ends, on success or
            // on failure.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                 FileOutputStream out = new FileOutputStream(file)) {
                // A status outside 2xx becomes an IOException, so it takes the same onFailure path
                // as a network error.
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                // The whole body is read into memory before it is written.
                out.write(response.body().bytes());
                // onSuccess receives the cache file's name and the file itself.
                main.post(() -> callback.onSuccess(file.getName(), file));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        }).start();
    }
}
