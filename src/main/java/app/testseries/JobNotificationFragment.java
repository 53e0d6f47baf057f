/*
 * Lists job notifications for a class in a RecyclerView, with an empty state when nothing has
 * loaded. onCreateView binds the views by hand, and onViewCreated creates the view model and
 * adapter and attaches a JobScrollListener. It then requests the first page, starting at 0, with
 * this fragment as the JobView that receives the results. showJobs appends each page to the
 * adapter's list and, when the loadingMore flag is set, first removes the last row.
 */
package app.testseries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.JobNotificationAdapter;
import app.layout.binding.JobsBinding;
import app.view.JobView;
import app.viewmodel.JobViewModel;
import app.utils.AppUtils;
import com.appx.core.model.JobNotification;
import com.life.timecourses.R;
import androidx.viewbinding.ViewBindings;
import app.layout.binding.EmptyStateBinding;

import java.util.List;

public class JobNotificationFragment extends BaseFragment implements JobView {

    public JobViewModel jobViewModel;
    public JobNotificationAdapter jobAdapter;
    public JobsBinding binding;
    public boolean loadingMore = false;
    public int classId;

    @Override
    public void showJobs(List<? extends JobNotification> jobs) {
        // The empty state shows only when this page is empty and nothing has been loaded before;
        // an empty later page leaves the existing list visible.
        boolean noMoreData = AppUtils.isEmptyList(jobs) && jobAdapter.getItemCount() == 0;

        binding.jobsRecycler.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        binding.noDataLayout.getRoot().setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        ((TextView) binding.noDataLayout.noDataText).setText(AppUtils.getString(R.string.no_jobs));

        if (loadingMore) {
            JobNotificationAdapter adapter = jobAdapter;
            List<JobNotification> jobList = adapter.jobList;
            // Drops the last row before the new page is appended. The size after removal equals
            // the removed index, so notifyItemRemoved gets that index. Example: 11 rows lose index
            // 10, leaving 10, and row 10 is reported removed.
            jobList.remove(jobList.size() - 1);
            adapter.notifyItemRemoved(adapter.jobList.size());
            loadingMore = false;
        }

        if (jobs != null) {
            JobNotificationAdapter adapter = jobAdapter;
            adapter.jobList.addAll(jobs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_notification, null, false);
        // id tracks which required child was looked up last, so the exception names the view that
        // is missing.
        int id = R.id.jobs_recycler;
        RecyclerView jobsRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.jobs_recycler);
        if (jobsRecycler != null) {
            id = R.id.no_data_layout;
            View noData = ViewBindings.findChildViewById(view, R.id.no_data_layout);
            if (noData != null) {
                EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(noData);
                binding = new JobsBinding((LinearLayout) view, jobsRecycler, emptyStateBinding);
                return binding.getRoot();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        jobViewModel = new ViewModelProvider(JobNotificationFragment.this).get(JobViewModel.class);
        // showJobs uses this adapter, so results must not arrive before onViewCreated has run.
        jobAdapter = new JobNotificationAdapter(classId, getActivity());

        binding.jobsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.jobsRecycler.setAdapter(jobAdapter);
        binding.jobsRecycler.addOnScrollListener(new JobScrollListener(this));

        // classId keeps its default of 0 unless it is set before the view is created.
        jobViewModel.fetchJobs(classId, 0, this);
    }
}
