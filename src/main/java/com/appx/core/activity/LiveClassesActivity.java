package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.LiveUpcomingRecordedModel;
import com.appx.core.model.UpcomingLiveModel;
import com.life.timecourses.R;

import app.download.LiveVideoHelper;
import app.view.LiveUpcomingView;
import app.viewmodel.LiveUpcomingViewModel;
import fragment.NavigationScreen;

/**
 * Live classes. Extra "courseid": that course's classes (live, to come, recorded), its live chat and
 * live doubts. Else the live-class list (NavigationScreen), of one exam with extra "exam".
 */
public class LiveClassesActivity extends ContentActivity implements LiveUpcomingView {
    public LiveVideoHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_classes);
        String courseId = getIntent().getStringExtra("courseid");
        if (courseId == null) {
            if (savedInstanceState == null) {
                String exam = getIntent().getStringExtra("exam");
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_container,
                        exam == null ? new NavigationScreen() : NavigationScreen.forExam(exam)).commit();
            }
            return;
        }
        helper = new LiveVideoHelper(this);
        LivePlayer1Activity.list((RecyclerView) findViewById(R.id.course_live_list), helper);
        findViewById(R.id.course_actions).setVisibility(View.VISIBLE);
        findViewById(R.id.open_live_chat).setOnClickListener(v ->
                startActivity(new Intent(this, LivePlayer1Activity.class).putExtra("courseid", courseId)));
        findViewById(R.id.open_live_doubts).setOnClickListener(v ->
                startActivity(new Intent(this, CourseLiveDoubtsActivity.class).putExtra("courseid", courseId)));
        new ViewModelProvider(this).get(LiveUpcomingViewModel.class).fetchUpcoming(courseId, this);
    }

    @Override
    public void showUpcomingLiveItem(UpcomingLiveModel classes) {
        helper.items.clear();
        if (classes.getLive() != null) helper.items.addAll(classes.getLive());
        if (classes.getUpcoming() != null) helper.items.addAll(classes.getUpcoming());
        if (classes.getRecorded() != null) helper.items.addAll(classes.getRecorded());
        helper.notifyDataSetChanged();
        setLiveEnabled(!helper.items.isEmpty());
    }

    @Override
    public void setLiveEnabled(boolean enabled) {
        findViewById(R.id.course_live_empty).setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLiveRecord(AllRecordModel record) {
    }

    @Override
    public void showUpcomingRecorded(LiveUpcomingRecordedModel recorded) {
    }
}
