/*
 * Holds the three parts of the job-notifications screen, passed in by the caller. noDataLayout is
 * a nested binding rather than a view, so the no-data notice is reached through it.
 */
package app.layout.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The job-notifications screen (fragment_job_notification): the list and its no-data notice. */
public final class JobsBinding {
    public final LinearLayout root;
    public final RecyclerView jobsRecycler;
    public final EmptyStateBinding noDataLayout;

    public JobsBinding(LinearLayout root, RecyclerView jobsRecycler, EmptyStateBinding noDataLayout) {
        this.root = root;
        this.jobsRecycler = jobsRecycler;
        this.noDataLayout = noDataLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
