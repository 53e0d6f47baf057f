/*
 * Shows either one course's live classes or, without a course, the general live-class navigation.
 * With "courseid", the list uses a LiveVideoHelper as its adapter, and three buttons forward the
 * id to the chat, doubts and recorded-class screens. CourseViewModel2 then fetches the classes and
 * answers through showUpcomingLive or setUpcomingVisible. Without "courseid", only the
 * NavigationScreen fragment is placed and onCreate returns.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.UpcomingLiveModel;
import com.life.timecourses.R;

import app.download.LiveVideoHelper;
import app.view.UpcomingLiveView;
import app.viewmodel.CourseViewModel2;
import fragment.NavigationScreen;

/**
 * Live classes. Extra "courseid": that course's classes (live, to come, recorded), its live chat,
 * live doubts and recorded classes. Else the live-class list (NavigationScreen), of one exam with extra "exam".
 */
public class LiveClassesActivity extends ContentActivity implements UpcomingLiveView {
    public LiveVideoHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_classes);
        String courseId = getIntent().getStringExtra("courseid");
        if (courseId == null) {
            // The fragment is placed only on a fresh start, because the fragment manager restores
            // it after recreation.
            if (savedInstanceState == null) {
                String exam = getIntent().getStringExtra("exam");
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_container,
                        exam == null ? new NavigationScreen() : NavigationScreen.forExam(exam)).commit();
            }
            return;
        }
        // The helper is both the adapter and the data holder: showUpcomingLive fills its items
        // directly.
        helper = new LiveVideoHelper(this);
        LivePlayer1Activity.list((RecyclerView) findViewById(R.id.course_live_list), helper);
        findViewById(R.id.course_actions).setVisibility(View.VISIBLE);
        findViewById(R.id.open_live_chat).setOnClickListener(v ->
                startActivity(new Intent(this, LivePlayer1Activity.class).putExtra("courseid", courseId)));
        findViewById(R.id.open_live_doubts).setOnClickListener(v ->
                startActivity(new Intent(this, CourseLiveDoubtsActivity.class).putExtra("courseid", courseId)));
        findViewById(R.id.open_recorded_classes).setOnClickListener(v ->
                startActivity(new Intent(this, RecordedClassesActivity.class).putExtra("courseid", courseId)));
        new ViewModelProvider(this).get(CourseViewModel2.class).fetchLiveUpcoming(courseId, this);
    }

    @Override
    public void showUpcomingLive(UpcomingLiveModel classes) {
        helper.items.clear();
        // Live classes come first, then upcoming, then recorded; a null group is skipped, so a
        // reply with only recorded classes still fills the list.
        if (classes.getLive() != null) helper.items.addAll(classes.getLive());
        if (classes.getUpcoming() != null) helper.items.addAll(classes.getUpcoming());
        if (classes.getRecorded() != null) helper.items.addAll(classes.getRecorded());
        helper.notifyDataSetChanged();
        // The empty line shows exactly when all three groups were null or empty.
        setUpcomingVisible(helper.items.isEmpty());
    }

    /** true: the "no live class" line (no classes, or the request failed). */
    @Override
    public void setUpcomingVisible(boolean empty) {
        findViewById(R.id.course_live_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
