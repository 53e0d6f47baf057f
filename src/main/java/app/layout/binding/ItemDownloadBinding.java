/*
 * Holds the views of one download row, which the caller finds and passes in, so the binding does
 * no lookups itself. Every field is set once in the constructor, and the root is private and
 * reached only through getRoot.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A download row (layout element_new_download_pdf), bound by DownloadAdapter.ViewHolder. */
public final class ItemDownloadBinding {
    private final LinearLayout root;
    public final LinearLayout actionButton, downloadInfoLayout, rowLayout;
    public final TextView actionText, downloadSpeed, expired, progress, remainingTime, remove, status, title;
    public final ImageView icon;
    public final ProgressBar progressBar;

    /** variant: the layout variant, always 0 here. */
    public ItemDownloadBinding(LinearLayout root, LinearLayout actionButton, TextView actionText, LinearLayout downloadInfoLayout,
                               TextView downloadSpeed, TextView expired, ImageView icon, LinearLayout rowLayout, TextView progress,
                               ProgressBar progressBar, TextView remainingTime, TextView remove, TextView status, TextView title, int variant) {
        // Each argument goes into the field of the same name. The parameter order differs from the
        // field declarations, so a positional call must follow the parameter list, not the field
        // list.
        this.root = root;
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.downloadInfoLayout = downloadInfoLayout;
        this.downloadSpeed = downloadSpeed;
        this.expired = expired;
        this.icon = icon;
        this.rowLayout = rowLayout;
        this.progress = progress;
        this.progressBar = progressBar;
        this.remainingTime = remainingTime;
        this.remove = remove;
        this.status = status;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
