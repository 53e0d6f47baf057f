/*
 * Shows a paged list of job notifications in two view types: a real row (type 0) from item_job, or
 * a bare ProgressBar (type 1) for a null entry. The owning screen fills jobList directly. Each
 * bound row gets two NotificationClickListeners carrying this adapter, the job and an action code,
 * so mode and activity travel with them.
 */
package app.download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.JobNotification;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Job notifications of one category (mode: 1 vacancy, 2 results, 3 admit card): title and date, "Open"
 * and "Share" (NotificationClickListener 0 and 1). A null item is the loading row of the next page.
 */
public class JobNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public final Activity activity;
    /**
     * Filled and trimmed by the caller. Null entries are allowed and select the loading view type,
     * so the caller must notify the adapter after each change.
     */
    public final List<JobNotification> jobList = new ArrayList<>();

    public JobNotificationAdapter(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the entry, e.g. [job, job, null] gives types 0, 0, 1.
        return jobList.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Type 1
        // builds a ProgressBar in code with no layout.
        return new RecyclerView.ViewHolder(viewType == 1 ? new ProgressBar(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JobNotification job = jobList.get(position);
        // The loading row has no title, date or buttons, so binding stops here.
        if (job == null) return;
        ((TextView) holder.itemView.findViewById(R.id.job_title)).setText(job.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.job_date)).setText(job.getDate());
        holder.itemView.findViewById(R.id.job_open).setOnClickListener(new NotificationClickListener(this, job, 0));
        holder.itemView.findViewById(R.id.job_share).setOnClickListener(new NotificationClickListener(this, job, 1));
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }
}
