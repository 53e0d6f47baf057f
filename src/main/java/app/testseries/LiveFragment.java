/*
 * Shows the live classes of the course named by the "courseid" argument as a heading and one
 * button per class. Nothing is shown when there are none. onViewCreated sets the base view model
 * and asks LiveUpcomingViewModel for the data, with this fragment as the LiveUpcomingView. A
 * button tap picks one of three paths by the class's fields; the link path reports back as a
 * LiveVideoLinkView. The recorded and enable callbacks are left empty.
 */
package app.testseries;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.LiveUpcomingRecordedModel;
import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.UpcomingLiveModel;

import app.download.LiveVideoHelper;
import app.utils.AppUtils;
import app.view.LiveUpcomingView;
import app.view.LiveVideoLinkView;
import app.viewmodel.BaseViewModel;
import app.viewmodel.LiveUpcomingViewModel;
import app.viewmodel.LiveVideoViewModel;

/**
 * A course's classes live now (argument "courseid"); a tap opens one on the live player through its Vimeo link,
 * a YouTube class (ytFlag "1") as LiveVideoHelper.openVideo does, a Zoom class in its meeting app.
 */
public class LiveFragment extends BaseFragment implements LiveVideoLinkView, LiveUpcomingView {
    /**
     * The fragment's whole view; rows are added to it directly, with no adapter.
     */
    public LinearLayout list;

    /**
     * Storing the id in arguments keeps it when the framework recreates the fragment;
     * requireArguments throws for a fragment built without it.
     */
    public static LiveFragment newInstance(String courseId) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString("courseid", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }

    /** Not a paying screen: none of BaseFragment's payment parts. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        baseViewModel = new ViewModelProvider(this).get(BaseViewModel.class); // a failed link's message
        new ViewModelProvider(this).get(LiveUpcomingViewModel.class).fetchUpcoming(requireArguments().getString("courseid"), this);
    }

    @Override
    public void showUpcomingLiveItem(UpcomingLiveModel classes) {
        // Cleared on each delivery, so a repeated response replaces the rows rather than adding to
        // them.
        list.removeAllViews();
        // A null or empty live list leaves the view blank, without even the heading.
        if (classes.getLive() == null || classes.getLive().isEmpty()) return;
        TextView heading = new TextView(getContext());
        heading.setText(com.life.timecourses.R.string.live_classes);
        heading.setTextSize(18);
        list.addView(heading);
        for (LiveVideoModel video : classes.getLive()) {
            Button row = new Button(getContext());
            row.setText(video.getTitle());
            row.setOnClickListener(v -> {
                // Only the exact string "1" takes the YouTube path.
                if ("1".equals(video.getYtFlag())) new LiveVideoHelper(requireActivity()).openVideo(video, null, "", false);
                // a Zoom class (a meeting id, no stream links) opens its meeting, as the class list does (LiveVideoClickListener)
                else if (AppUtils.isEmpty(video.getLiveStreamLinks()) && !AppUtils.isBlank(video.getMeetingId()))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getMeetingId())));
                else new ViewModelProvider(this).get(LiveVideoViewModel.class).fetchVideoLinks(this, video);
            });
            list.addView(row);
        }
    }

    @Override
    public void setLiveEnabled(boolean enabled) {
    }

    @Override
    public void showLiveRecord(AllRecordModel record) {
    }

    @Override
    public void showUpcomingRecorded(LiveUpcomingRecordedModel recorded) {
    }
}
