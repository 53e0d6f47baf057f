/*
 * Fills three lists on one screen: the channel's videos, the free classes and the subjects for an
 * exam. Videos come from the view model's stored first page when it has one, otherwise from a
 * channel request. Later pages come from the "Load more" button using the shared next-page token.
 * Both requests report through YoutubeChannelCallback into showYoutubeData, and each open of the
 * screen also reports quota use. YoutubeClassPresenter loads the free classes and subjects for the
 * exam id and answers through the YoutubeClassView methods.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.FreeClassModel;
import com.appx.core.model.YoutubeClassExamListModel;
import com.appx.core.model.YoutubeClassStudyModel;
import com.appx.core.model.YoutubeDataApiModel;
import com.life.timecourses.R;

import java.util.List;

import app.config.PageTokens;
import app.download.FreeCourseTopicAdapter;
import app.download.RowsAdapter;
import app.view.CommunityView;
import app.view.YoutubeClassView;
import app.viewmodel.HomeViewModel;
import app.viewmodel.QuotaCallback;
import app.viewmodel.YoutubeChannelCallback;
import app.viewmodel.YoutubeClassPresenter;
import app.viewmodel.YoutubeViewModel;

/**
 * YouTube: the channel's videos from the YouTube Data API search (the first page as the home screen
 * stored it, else fetched; the next with "Load more"), the free classes (a tap plays one) and the subjects of
 * the "examid" extra (exam 1 when absent).
 */
public class YoutubeChannelActivity extends ContentActivity implements CommunityView, YoutubeClassView {
    /**
     * Each row shows only the video's title and has no click handler.
     */
    public RowsAdapter<YoutubeDataApiModel.Item> videos = new RowsAdapter<>(v -> new String[]{v.getSnippet().getTitle()}, null);
    /**
     * Tapping a free class opens YoutubePlayer2Activity, with the class's video id sent as "url"
     * and its title as "title".
     */
    public RowsAdapter<FreeClassModel> freeClasses = new RowsAdapter<>(c -> new String[]{c.getTitle()}, (row, c) -> row.setOnClickListener(v ->
            startActivity(new Intent(this, YoutubePlayer2Activity.class).putExtra("url", c.getVideoId()).putExtra("title", c.getTitle()))));
    public FreeCourseTopicAdapter subjects;
    public YoutubeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_two);
        // The exam id is fixed here and shared by the subject adapter and both presenter requests
        // below.
        String examId = getIntent().hasExtra("examid") ? getIntent().getStringExtra("examid") : "1";
        subjects = new FreeCourseTopicAdapter(this, examId);
        list(R.id.first_list, videos);
        list(R.id.second_list, freeClasses);
        list(R.id.third_list, subjects);
        viewModel = new ViewModelProvider(this).get(YoutubeViewModel.class);
        YoutubeDataApiModel stored = viewModel.getStoredYoutubeData();
        // With a stored page no channel request is sent; otherwise the request asks for results
        // ordered by "date", with 2 as its last argument.
        if (stored != null) showYoutubeData(stored);
        else viewModel.api.getYoutubeChannelData("snippet", getString(R.string.youtube_api_key), getString(R.string.youtube_channel_id), "date", 2)
                .enqueue(new YoutubeChannelCallback(viewModel, this));
        // Runs on every onCreate, whether the data was stored or fetched, sending the fixed values
        // "youtube" and "100".
        viewModel.api.updateApiQuota("youtube", "100").enqueue(new QuotaCallback(new ViewModelProvider(this).get(HomeViewModel.class)));
        // PageTokens.nextPageToken is read when the button is tapped, not when the listener is
        // set.
        findViewById(R.id.more_button).setOnClickListener(v -> viewModel.api.getYoutubeData("snippet", getString(R.string.youtube_api_key),
                getString(R.string.youtube_channel_id), "date", PageTokens.nextPageToken, 2).enqueue(new YoutubeChannelCallback(viewModel, this)));
        YoutubeClassPresenter presenter = new ViewModelProvider(this).get(YoutubeClassPresenter.class);
        presenter.fetchFreeClasses(examId, this);
        presenter.fetchSubjects(examId, this);
    }

    private void list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** A page of the channel's videos, added under the ones shown; "Load more" goes while a next page exists. */
    public void showYoutubeData(YoutubeDataApiModel data) {
        // Pages are appended and never cleared, so a page delivered twice would show twice.
        videos.items.addAll(data.getItems());
        videos.notifyDataSetChanged();
        // A null token hides the button; the search API leaves the token out on the last page.
        findViewById(R.id.more_button).setVisibility(data.getNextPageToken() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Exam lists are ignored on this screen.
     */
    @Override public void showYoutubeExams(List<? extends YoutubeClassExamListModel> list) { }
    @Override public void showFreeClasses(List<? extends FreeClassModel> list) { freeClasses.show(list); }
    /**
     * An empty result is passed to RowsAdapter.show as null.
     */
    @Override public void showFreeClassesEmpty() { freeClasses.show(null); }
    @Override public void showYoutubeStudy(List<? extends YoutubeClassStudyModel> list) { subjects.show(list); }
}
