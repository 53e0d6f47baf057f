/*
 * Keeps one row per Fetch download, updated through show as download events arrive. Each row is
 * bound with DownloadAdapter's holder and layout, but offers only removal. show finds the row by
 * download id and then removes, refreshes or appends it, notifying only that position.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.life.timecourses.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.layout.binding.ItemDownloadBinding;
import app.listeners.ClickHandler;

/** The other downloads (the recorded players' videos): file name, status, progress and delete (ClickHandler 6). */
public final class FileAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    /**
     * Mutable, so show can swap in the latest download object while the row's position stays the
     * same.
     */
    public static final class FileItem {
        public Download model;
    }

    public final Activity activity;
    public final List<FileItem> items = new ArrayList<>();

    public FileAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Adds or refreshes the download's row; a removed or deleted one is dropped. */
    public void show(Download download) {
        int i = 0;
        while (i < items.size() && items.get(i).model.getId() != download.getId()) i++;
        boolean gone = download.getStatus() == Status.REMOVED || download.getStatus() == Status.DELETED;
        // A removed or deleted download that is not listed is ignored, so no empty row is added.
        if (i < items.size() && gone) {
            items.remove(i);
            notifyItemRemoved(i);
        } else if (i < items.size()) {
            items.get(i).model = download;
            notifyItemChanged(i);
        } else if (!gone) {
            // The row is appended at index i, which equals the list size before the add, so the
            // notified position matches.
            items.add(new FileItem());
            items.get(i).model = download;
            notifyItemInserted(i);
        }
    }

    @Override
    public DownloadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_new_download_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadAdapter.ViewHolder holder, int position) {
        FileItem item = items.get(position);
        ItemDownloadBinding b = holder.binding;
        Context context = b.getRoot().getContext();
        // A negative progress, as when the total size is unknown, shows as 0%.
        int progress = Math.max(item.model.getProgress(), 0);
        // The title is only the last part of the file path.
        b.title.setText(new File(item.model.getFile()).getName());
        b.status.setText(item.model.getStatus().name());
        b.progressBar.setProgress(progress);
        b.progress.setText(context.getString(R.string.percent_progress, progress));
        // The retry and pause button and the info section are hidden, so these rows show only
        // status, progress and remove.
        b.actionButton.setVisibility(View.GONE);
        b.downloadInfoLayout.setVisibility(View.GONE);
        // Delete goes through ClickHandler with this adapter and the row's item.
        b.remove.setOnClickListener(new ClickHandler(this, item, context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
