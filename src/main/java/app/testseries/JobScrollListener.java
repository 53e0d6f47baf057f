/*
 * Attached to the job list of a JobNotificationFragment and reads that fragment's adapter, flag,
 * view model and classId on every scroll.
 */
package app.testseries;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.JobNotificationAdapter;

/** Loads the next page of job notifications when the list is scrolled to its last row, with a loading row meanwhile. */
public class JobScrollListener extends RecyclerView.OnScrollListener {
    public final JobNotificationFragment fragment;

    public JobScrollListener(JobNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        JobNotificationAdapter adapter = fragment.jobAdapter;
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Acts only when scrolling down, when no load is pending, and when the last row is
        // visible; an upward scroll or a settled list never fetches.
        if (dy <= 0 || fragment.loadingMore || layout.findLastVisibleItemPosition() != adapter.getItemCount() - 1) return;
        // Set before the fetch, so further scrolls do nothing until the fragment clears it.
        fragment.loadingMore = true;
        // The size before the placeholder is the offset: with 20 jobs shown, start is 20 and the
        // null sits at index 20.
        int start = adapter.jobList.size();
        // The null entry is the loading row the adapter draws while the page is fetched.
        adapter.jobList.add(null);
        adapter.notifyItemInserted(start);
        fragment.jobViewModel.fetchJobs(fragment.classId, start, fragment);
    }
}
