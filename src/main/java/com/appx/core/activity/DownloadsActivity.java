/*
 * Manages PDF and other downloads through a shared Fetch instance. A "url" extra is saved once to
 * the view model's PDF list, with a file path derived from the url. Fetch's known downloads are
 * then shown, and any saved PDF that Fetch does not know is queued. Every Fetch event goes to
 * showDownloadItem or onProgress. These pick the PDF adapter when the url is in the saved list,
 * and FileAdapter otherwise. The listener added in onCreate is removed in onDestroy.
 */
package com.appx.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.NewDownloadModel;
import com.life.timecourses.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.base.BaseActivity;
import app.download.DownloadAdapter;
import app.download.FileAdapter;
import app.utils.AppUtils;
import app.view.DownloadView;
import app.view.ItemActionView;
import app.viewmodel.DownloadViewModel;

/**
 * Downloads: the saved PDFs (DownloadViewModel's list under PDF, DownloadAdapter) and the other downloads (FileAdapter).
 * Extras "url" and "title" (and "image") save a PDF to download. A saved PDF that the download manager does not
 * know (yet, or any more) is downloaded again.
 */
public class DownloadsActivity extends BaseActivity implements DownloadView, ItemActionView, FetchListener {
    /**
     * The key under which the view model keeps the saved PDF list.
     */
    public static final String PDF = "PDF_DOWNLOADS";
    public DownloadAdapter adapter;
    public FileAdapter files;
    public DownloadViewModel viewModel;
    private Fetch fetch;

    public static Fetch fetch(Context context) {
        // The configuration allows at most two downloads to run at once.
        return Fetch.Impl.getInstance(new FetchConfiguration.Builder(context).setDownloadConcurrentLimit(2).build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        viewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        adapter = new DownloadAdapter(this, this, this);
        files = new FileAdapter(this);
        list(R.id.pdf_list, adapter);
        list(R.id.file_list, files);
        String url = getIntent().getStringExtra("url");
        // The url is saved only if it is not already in the PDF list, so reopening with the same
        // extra adds no duplicate.
        if (url != null && getDownload(url) == null) {
            // The name is the url's hash code in hex. The same url always gives the same file; for
            // example, a hash code of -1 gives "ffffffff.pdf".
            File file = new File(AppUtils.getStorageDirectory(this), Integer.toHexString(url.hashCode()) + ".pdf");
            viewModel.saveDownload(new NewDownloadModel(getIntent().getStringExtra("title"), getIntent().getStringExtra("image"), url, file.getPath()), PDF);
        }
        // addListener returns the same Fetch, so the listener stays registered until onDestroy
        // removes it.
        fetch = fetch(this).addListener(this);
        // Fetch answers asynchronously, so this runs after the "url" entry above has been saved.
        fetch.getDownloads(downloads -> {
            Set<String> known = new HashSet<>();
            for (Download d : downloads) {
                known.add(d.getUrl());
                showDownloadItem(d);
            }
            // A saved PDF whose link Fetch does not know is queued to its saved path, which
            // restores downloads missing from Fetch.
            for (NewDownloadModel m : viewModel.getDownloadList(PDF))
                if (!known.contains(m.getDownloadLink())) fetch.enqueue(new Request(m.getDownloadLink(), m.getSavedPath()));
        });
    }

    private void list(int id, RecyclerView.Adapter<?> rows) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(rows);
    }

    @Override
    protected void onDestroy() {
        fetch.removeListener(this);
        super.onDestroy();
    }

    /** A saved PDF's row, or another download's; a removed one leaves whichever list holds it. */
    @Override
    public void showDownloadItem(Download download) {
        // For removed or deleted downloads, the PDF adapter gets an eta of -1 and FileAdapter is
        // also told.
        if (download.getStatus() == Status.REMOVED || download.getStatus() == Status.DELETED) {
            adapter.updateProgress(download, -1, 0);
            files.show(download);
        } else if (getDownload(download.getUrl()) != null) adapter.addOrUpdate(download);
        else files.show(download);
    }

    @Override
    public NewDownloadModel getDownload(String url) {
        // A linear scan; null means the url is not a saved PDF, and that decides which adapter
        // shows the row.
        for (NewDownloadModel m : viewModel.getDownloadList(PDF)) if (m.getDownloadLink().equals(url)) return m;
        return null;
    }

    /** A completed PDF not yet marked: files stay in the app's storage (no encryption library here), so only the mark is set. */
    @Override
    public void setDownloadListener(Download download) {
        // The entry is found by the downloaded file's path and marked "1".
        viewModel.setEncryptionByPath(download.getFile(), PDF, "1");
    }

    /**
     * Every change of state redraws the row through showDownloadItem.
     */
    @Override public void onAdded(Download d) { showDownloadItem(d); }
    @Override public void onQueued(Download d, boolean waitingOnNetwork) { showDownloadItem(d); }
    @Override public void onPaused(Download d) { showDownloadItem(d); }
    @Override public void onResumed(Download d) { showDownloadItem(d); }
    @Override public void onCompleted(Download d) { showDownloadItem(d); }
    @Override public void onError(Download d, Error error, Throwable t) { showDownloadItem(d); }
    @Override public void onRemoved(Download d) { showDownloadItem(d); }
    @Override public void onDeleted(Download d) { showDownloadItem(d); }

    @Override
    public void onProgress(Download d, long etaMillis, long bytesPerSecond) {
        // Progress on a saved PDF updates its row's eta and speed; other downloads are redrawn
        // whole.
        if (getDownload(d.getUrl()) != null) adapter.updateProgress(d, etaMillis, bytesPerSecond);
        else files.show(d);
    }

    // BaseView / ItemActionView parts this screen has no use for
    @Override public void showStatusCode(int status) { }
    @Override public void showTabPosition(int position) { }
    @Override public void setSelectedPosition(int position) { }
    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public void showNetworkError() { }
    @Override public void showEmptyView() { }
    /**
     * Errors and dialogs on this screen all come down to a short toast.
     */
    @Override public void showErrorMessage(String message) { showToast(message); }
    @Override public void showToast(String message) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }
    @Override public void showDialog(String title, String message, int type) { showToast(message); }
    @Override public void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice) { }
}
