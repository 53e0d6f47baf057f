/*
 * Lists the topics of one YouTube subject and, below them, the material of the chosen topic.
 * onCreate requests the topics with the exam and subject taken from the extras and builds the top
 * list from the answer. openTopic repeats those two keys, adds the topic id and fills the lower
 * list. In both requests, an unsuccessful or empty answer, or a failure, goes to the presenter's
 * handleErrorStatus.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.AllRecordYoutubeClassResponse;
import com.appx.core.model.AllTopicYoutubeClassModel;
import com.appx.core.model.AllTopicYoutubeResponse;
import com.life.timecourses.R;

import java.util.HashMap;

import app.download.AllTopicAdapter;
import app.download.AllRecordYoutubeAdapter;
import app.viewmodel.YoutubeClassPresenter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The topics of a YouTube subject ("examid", "subjectid"; SharedClickListener case 27); a topic lists its material (PDFs). */
public class FreeCourseTopicActivity extends ContentActivity {
    public AllTopicAdapter topics;
    public AllRecordYoutubeAdapter material;
    public YoutubeClassPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_two);
        // This screen does not use the more button of the shared two-list layout.
        findViewById(R.id.more_button).setVisibility(View.GONE);
        RecyclerView materialList = findViewById(R.id.second_list);
        // The lower list gets its layout manager here, so openTopic only has to set the adapter.
        materialList.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ViewModelProvider(this).get(YoutubeClassPresenter.class);
        presenter.api.getYoutubeClassTopicapi(query()).enqueue(new Callback<AllTopicYoutubeResponse>() {
            @Override
            public void onResponse(Call<AllTopicYoutubeResponse> call, Response<AllTopicYoutubeResponse> response) {
                // An empty body also counts as an error and is reported with the response's HTTP
                // code.
                if (!response.isSuccessful() || response.body() == null) {
                    presenter.handleErrorStatus(FreeCourseTopicActivity.this, response.code());
                    return;
                }
                // The top list is set up only once topics arrive, so it stays empty when the
                // request fails.
                topics = new AllTopicAdapter(FreeCourseTopicActivity.this, response.body().getData(), "", "");
                RecyclerView list = findViewById(R.id.first_list);
                list.setLayoutManager(new LinearLayoutManager(FreeCourseTopicActivity.this));
                list.setAdapter(topics);
            }

            @Override
            public void onFailure(Call<AllTopicYoutubeResponse> call, Throwable t) {
                // A network failure has no HTTP code, so it is reported as 500.
                presenter.handleErrorStatus(FreeCourseTopicActivity.this, 500);
            }
        });
    }

    /**
     * A new map is built on every call, so openTopic can add "topicid" without affecting later
     * requests; the "examid" extra is sent under the key "exam".
     */
    private HashMap<String, String> query() {
        HashMap<String, String> query = new HashMap<>();
        query.put("exam", getIntent().getStringExtra("examid"));
        query.put("subjectid", getIntent().getStringExtra("subjectid"));
        return query;
    }

    /** TopicClickListener: the topic's material, listed under the topics. */
    public void openTopic(AllTopicYoutubeClassModel topic) {
        HashMap<String, String> query = query();
        query.put("topicid", topic.getId());
        // Each tap starts its own request, and the lower list keeps the adapter from whichever
        // answer arrives last.
        presenter.api.getFreeClassMaterialApi(query).enqueue(new Callback<AllRecordYoutubeClassResponse>() {
            @Override
            public void onResponse(Call<AllRecordYoutubeClassResponse> call, Response<AllRecordYoutubeClassResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    material = new AllRecordYoutubeAdapter(FreeCourseTopicActivity.this, response.body().getData());
                    ((RecyclerView) findViewById(R.id.second_list)).setAdapter(material);
                }
                else presenter.handleErrorStatus(FreeCourseTopicActivity.this, response.code());
            }

            @Override
            public void onFailure(Call<AllRecordYoutubeClassResponse> call, Throwable t) {
                presenter.handleErrorStatus(FreeCourseTopicActivity.this, 500);
            }
        });
    }
}
