/*
 * Runs one action on a download row's Fetch download, chosen by the action code. Retry, resume and
 * pause act on the existing download by id.
 */
package app.download;

import android.view.View;

import com.appx.core.activity.DownloadsActivity;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;

/** A download row's action button: 0 retry, 1 resume, 2 pause, 3 start. */
public final class DownloadActionListener implements View.OnClickListener {
    private final DownloadAdapter adapter;
    private final DownloadAdapter.DownloadItem item;
    private final int action;

    public DownloadActionListener(DownloadAdapter adapter, DownloadAdapter.DownloadItem item, int action) {
        this.adapter = adapter;
        this.item = item;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        Fetch fetch = DownloadsActivity.fetch(adapter.activity);
        if (action == 0) fetch.retry(item.id);
        else if (action == 1) fetch.resume(item.id);
        else if (action == 2) fetch.pause(item.id);
        else fetch.enqueue(new Request(item.task.getUrl(), item.task.getFile()));
    }
}
