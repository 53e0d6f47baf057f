/*
 * Shows downloads tracked by the Fetch2 library in a RecyclerView, pairing each Download with the
 * NewDownloadModel that the DownloadView controller returns for its URL. Callers feed state in
 * through addOrUpdate, which appends or replaces a row, and through updateProgress, which also
 * stores remaining time and speed, or drops the row once the download is removed or deleted. Both
 * notify the adapter so that onBindViewHolder redraws the affected row. Binding sets the status
 * label, progress, icon and an action button whose click listener depends on status, and isExpired
 * decides whether a completed item shows a buy prompt instead. ViewHolder builds its binding by
 * hand from the inflated layout.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.NewDownloadModel;
import com.life.timecourses.R;

import androidx.viewbinding.ViewBindings;
import app.layout.binding.ItemDownloadBinding;
import app.listeners.ClickHandler;
import app.view.DownloadView;
import app.view.ItemActionView;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import app.utils.AppUtils;
import app.utils.ImageLoader;
import com.bumptech.glide.Glide;
import app.logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /**
     * Rows in display order, and the positions passed to every notify call are indexes into this
     * list. Changes made outside addOrUpdate and updateProgress need their own notify call to keep
     * the RecyclerView in step.
     */
    public final List<DownloadItem> items = new ArrayList<>();
    public final ItemActionView listener;
    public final DownloadView controller;
    public final Activity activity;

    public DownloadAdapter(Activity activity, ItemActionView listener, DownloadView controller) {
        this.listener = listener;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DownloadAdapter.ViewHolder holder, int position) {
        // Cleared first because holders are recycled. A missing model and statuses such as NONE or
        // REMOVED set no new listener, so without this the button would still act on whatever row
        // this holder showed before.
        holder.binding.actionButton.setOnClickListener ( null );
        DownloadItem item = items.get(position);
        // The model is found by the download's URL. When the controller has none, everything below
        // is skipped and only the cleared listener changes.
        NewDownloadModel model = controller.getDownload(item.task.getUrl());
        if(model!=null) {
            // Status is read once and used both for the label text and for choosing the action
            // button below. ADDED and DELETED have no label case and fall to the default label.
            Status status = item.task.getStatus();
            Context context = holder.binding.getRoot().getContext();
            ((TextView) holder.binding.title).setText ( model.getName() );
            ((TextView) holder.binding.status).setText ( switch(status){
                case NONE: yield "Not Queued";
                case QUEUED: yield "Waiting in Queue";
                case DOWNLOADING: yield "Downloading";
                case PAUSED: yield "Paused";
                case FAILED: yield "Error";
                case REMOVED: yield "Removed";
                case COMPLETED: yield "Done";
                default: yield "Unknown";
            });
            // A non-empty image link is resolved and loaded. Otherwise any pending Glide request
            // on the recycled ImageView is cleared before the fallback is set, so a late image for
            // an earlier row cannot replace it.
            if (model.getImageLink() != null && !model.getImageLink().isEmpty()) ImageLoader.load ( context, holder.binding.icon, ImageLoader.resolveUrl(model.getImageLink()) );
            else { Glide.with ( context ).clear ( holder.binding.icon ); holder.binding.icon.setImageResource ( android.R.drawable.ic_menu_save ); } // the layout's icon, not the last item's

            int progress = item.task.getProgress();
            // Fetch2 reports -1 when the total size is not known. It is shown as 0 so that neither
            // the bar nor the percent text gets a negative value.
            if(progress==-1) progress=0;
            ((ProgressBar) holder.binding.progressBar).setProgress(progress);
            ((TextView) holder.binding.progress).setText(context.getString(R.string.percent_progress,progress));

            long remainingTime = item.remainingTime;
            // -1 is the DownloadItem default and stays until updateProgress supplies an estimate;
            // it leaves the field blank.
            if(remainingTime==-1) ((TextView) holder.binding.remainingTime).setText("");
            else {
                ((TextView) holder.binding.remainingTime).setText(DownloadProgressText.timeLeft(context, remainingTime));
            }

            long speed = item.speed;
            // A speed of 0, the default before any updateProgress call, also blanks the field.
            if(speed==0) holder.binding.downloadSpeed.setText("");
            else holder.binding.downloadSpeed.setText(DownloadProgressText.speed(context, speed));

            // Each branch sets icon opacity, info-panel visibility, the label and a click
            // listener. Completed rows are fully opaque and hide the info panel, while the others
            // are dimmed to half. The number given to DownloadActionListener goes with the label:
            // 0 for retry, 1 for resume, 2 for pause and 3 for download.
            switch (status) {
                case COMPLETED:
                    ((TextView) holder.binding.title).setMinLines(2);
                    holder.binding.icon.setAlpha ( 1.0f );
                    holder.binding.actionText.setText ( R.string.view_pdf );
                    // An expired item keeps the completed layout, but its label switches to the
                    // buy text and the expired notice is shown.
                    if (isExpired ( model )) {
                        holder.binding.actionText.setText (AppUtils.getString(R.string.buy_now));
                        ((TextView) holder.binding.expired).setVisibility(View.VISIBLE);
                    }
                    // A completed download with fewer than 1024 bytes written gets an error toast.
                    // DeleteConfirmListener is posted to the current thread's looper to run one
                    // second later, not during binding.
                    if(item.task.getDownloaded() < 1024)
                    {
                        Toast.makeText ( activity, activity.getResources ().getString ( R.string.error_downloading ), Toast.LENGTH_SHORT ).show ();
                        new Handler().postDelayed(new DeleteConfirmListener(this, item), 1000);
                    }
                    // Only an encryption value equal to the string "0" registers the task with the
                    // controller; any other value, including null, skips it.
                    if("0".equals (model.getEncryption()))
                    {
                        controller.setDownloadListener ( item.task );
                    }
                    holder.binding.actionButton.setOnClickListener ( new PdfClickListener ( this,model,holder,context) );
                    holder.binding.downloadInfoLayout.setVisibility(View.GONE);
                    break;
                case FAILED:
                    holder.binding.icon.setAlpha ( 0.5f );
                    holder.binding.downloadInfoLayout.setVisibility(View.VISIBLE);
                    holder.binding.actionText.setText ( R.string.retry );
                    holder.binding.actionButton.setOnClickListener(new DownloadActionListener(this, item, 0));
                    break;
                case PAUSED:
                    holder.binding.icon.setAlpha ( 0.5f );
                    holder.binding.downloadInfoLayout.setVisibility(View.VISIBLE);
                    holder.binding.actionText.setText ( R.string.resume);
                    holder.binding.actionButton.setOnClickListener(new DownloadActionListener(this, item, 1));
                    break;
                case DOWNLOADING:
                case QUEUED:
                    holder.binding.icon.setAlpha ( 0.5f );
                    holder.binding.downloadInfoLayout.setVisibility(View.VISIBLE);
                    holder.binding.actionText.setText ( R.string.pause );
                    holder.binding.actionButton.setOnClickListener(new DownloadActionListener(this, item, 2));
                    break;
                case ADDED:
                    holder.binding.icon.setAlpha ( 0.5f );
                    holder.binding.downloadInfoLayout.setVisibility(View.VISIBLE);
                    holder.binding.actionText.setText ( R.string.download );
                    holder.binding.actionButton.setOnClickListener(new DownloadActionListener(this, item, 3));
                    break;
            }
            ((TextView) holder.binding.remove).setOnClickListener(new ClickHandler(this,item, context));
        }
    }

    @Override
    public DownloadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
        // still supplies layout params. The layout root must be a LinearLayout or the cast in
        // ViewHolder fails.
        return new ViewHolder ( LayoutInflater.from(parent.getContext()).inflate(R.layout.element_new_download_pdf, parent, false) );
    }

    /**
     * Finds the row by Fetch2 download id with a linear scan, and the first match wins. A new id
     * is appended and announced at its index; for example, with three rows it goes to index 3. A
     * known id only has its task replaced, so its remaining time and speed stay as updateProgress
     * last set them.
     */
    public void addOrUpdate(Download t) {
        DownloadItem match = null;
        boolean found = false;
        int index = -1;
        for(int i = 0;i<items.size();i++) {
            match = items.get(i);
            if(match.id==t.getId()) {
                found=true;
                index=i;
                break;
            }
        }
        if(!found) {
            DownloadItem item = new DownloadItem();
            item.id=t.getId();
            item.task=t;
            this.items.add(item);
            notifyItemInserted ( this.items.size()-1 );
        } else {
            match.task=t;
            notifyItemChanged(index);
        }
    }

    /**
     * Blank, "0" and "0000-00-00" expirations mean the item never expires. Otherwise the date is
     * taken to end at 23:59:59 at a fixed +05:30 offset and is parsed to epoch millis. The item
     * counts as expired once the current time passes that instant.
     */
    public final boolean isExpired ( NewDownloadModel liveVideoModel ) {
        if ( AppUtils.isBlank ( liveVideoModel.getExpiration () ) || liveVideoModel.getExpiration().equals("0") || liveVideoModel.getExpiration().equals("0000-00-00") )
            return false;
        long difference = AppUtils.toMillis ( liveVideoModel.getExpiration () + " 23:59:59" + " +05:30", new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss z" ) );
        // The parsed instant itself is converted, so the logged figure is hours since the epoch.
        long differenceInHours = TimeUnit.MILLISECONDS.toHours ( difference );
        Logger.log ( "PDF - %s | Remaining : %s", liveVideoModel.getName (), differenceInHours );
        return System.currentTimeMillis() > difference;
    }

    /**
     * Pairs a Fetch2 Download with the latest remaining-time and speed figures from
     * updateProgress; -1 and 0 mark those figures as not yet known during binding.
     */
    public static class DownloadItem {

        public long remainingTime = -1;
        public long speed = 0;

        public Download task;
        public int id;
        /** ClickHandler 5 reads the task's url as item.model.getUrl(). */
        public final DownloadItem model = this;

        public String getUrl() {
            return task.getUrl();
        }

        @Override
        public boolean equals(Object obj) {
            // Identity is the download id alone, so two items with different tasks but the same id
            // are equal, and hashCode returns that id to match.
            if(obj == this) return true;
            if(!(obj instanceof DownloadItem)) return false;
            DownloadItem other = (DownloadItem) obj;
            return other.id==this.id;
        }

        @Override
        public int hashCode() {
            return this.id;
        }

        @Override
        public String toString() {
            // An item created without a task prints as an empty string instead of throwing.
            if(this.task==null) return "";
            return this.task.toString();
        }
    }

    /**
     * Looks up the row by id and stops at the first match; an id not in the list changes nothing.
     * REMOVED and DELETED take the row out and shift later rows up by one, which is sound inside
     * the loop only because the outer break follows. Any other status replaces the task and both
     * figures, then redraws the row.
     */
    public void updateProgress ( Download t , long remainingTime, long speed) {
        for(int i = 0;i<items.size();i++) {
            DownloadItem item = items.get(i);
            if(item.id==t.getId()) {
                switch (t.getStatus()) {
                    case REMOVED:
                    case DELETED:
                        items.remove(i);
                        notifyItemRemoved(i);
                        break;
                         default:
                        item.task=t;
                        item.remainingTime=remainingTime;
                        item.speed=speed;
                        notifyItemChanged(i);
                             break;
                }
                break;
            }
        }
    }

    /**
     * Holds the binding built in the constructor. The constructor throws before binding is
     * assigned if any child view is absent.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ItemDownloadBinding binding;

        // Looks up every required child view; throws naming the first one that is missing.
        public ViewHolder(View itemView) {
            super(itemView);
            // id always holds the view being looked up. When a lookup returns null, the nested
            // checks fall through to the throw with that view's ID.
            int id = R.id.action_button;
            LinearLayout actionButton = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.action_button);
            if (actionButton != null) {
                id = R.id.action_text;
                TextView actionText = (TextView) ViewBindings.findChildViewById(itemView, R.id.action_text);
                if (actionText != null) {
                    id = R.id.download_info_layout;
                    LinearLayout downloadInfoLayout = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.download_info_layout);
                    if (downloadInfoLayout != null) {
                        id = R.id.download_speed;
                        TextView downloadSpeed = (TextView) ViewBindings.findChildViewById(itemView, R.id.download_speed);
                        if (downloadSpeed != null) {
                            id = R.id.expired;
                            TextView expired = (TextView) ViewBindings.findChildViewById(itemView, R.id.expired);
                            if (expired != null) {
                                id = R.id.icon;
                                ImageView icon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.icon);
                                if (icon != null) {
                                    // The row root is cast rather than looked up, and it is passed
                                    // to the binding in two argument positions.
                                    LinearLayout root = (LinearLayout) itemView;
                                    id = R.id.progress;
                                    TextView progress = (TextView) ViewBindings.findChildViewById(itemView, R.id.progress);
                                    if (progress != null) {
                                        id = R.id.progress_bar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(itemView, R.id.progress_bar);
                                        if (progressBar != null) {
                                            id = R.id.remaining_time;
                                            TextView remainingTime = (TextView) ViewBindings.findChildViewById(itemView, R.id.remaining_time);
                                            if (remainingTime != null) {
                                                id = R.id.remove;
                                                TextView remove = (TextView) ViewBindings.findChildViewById(itemView, R.id.remove);
                                                if (remove != null) {
                                                    id = R.id.status;
                                                    TextView status = (TextView) ViewBindings.findChildViewById(itemView, R.id.status);
                                                    if (status != null) {
                                                        id = R.id.title;
                                                        TextView title = (TextView) ViewBindings.findChildViewById(itemView,
                                                                R.id.title);
                                                        if (title != null) {
                                                            binding = new ItemDownloadBinding(root, actionButton, actionText,
                                                                    downloadInfoLayout, downloadSpeed, expired, icon, root,
                                                                    progress, progressBar, remainingTime, remove, status,
                                                                    title, 0);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric ID into its package:type/name form for the
            // exception message.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
