/*
 * Gathers three sources on one screen. An optional LiveFragment covers the course named by the
 * "courseid" extra, audio classes sit in a RecyclerView backed by AudioRecordHandler, and Zoom
 * recordings are rows built in a LinearLayout. onCreate starts both loads at once. AudioViewModel
 * answers through showAudioList and ProfileViewModel through showZoomRecords, in whichever order
 * the responses arrive. showErrorMessage writes any reported error into the single message view.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AudioModel;
import com.appx.core.model.ZoomRecordModel;
import com.life.timecourses.R;

import java.util.List;

import app.download.AudioRecordHandler;
import app.testseries.LiveFragment;
import app.view.AudioView;
import app.view.ZoomRecordView;
import app.viewmodel.AudioViewModel;
import app.viewmodel.ProfileViewModel;

/**
 * The classes to watch or hear: with extra "courseid" that course's classes live now (LiveFragment), the audio
 * classes (a tap plays one, SharedClickListener case 13) and the Zoom class recordings.
 */
public class RecordedClassesActivity extends ContentActivity implements AudioView, ZoomRecordView {
    public AudioViewModel audioViewModel;
    public AudioRecordHandler audioAdapter;
    public LinearLayout zoomList;
    public TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorded_classes);
        audioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        audioAdapter = new AudioRecordHandler(this, audioViewModel);
        RecyclerView audioList = findViewById(R.id.audio_list);
        audioList.setLayoutManager(new LinearLayoutManager(this));
        audioList.setAdapter(audioAdapter);
        zoomList = findViewById(R.id.zoom_list);
        message = findViewById(R.id.records_message);
        String courseId = getIntent().getStringExtra("courseid");
        // This runs only on a first creation. After a recreate, the fragment manager restores the
        // LiveFragment itself, and replacing it here would swap in a fresh copy.
        if (courseId != null && savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.live_container, LiveFragment.newInstance(courseId)).commit();
        audioViewModel.fetchAudioList(this);
        new ViewModelProvider(this).get(ProfileViewModel.class).fetchZoomRecords(this);
    }

    @Override
    public void showAudioList(List<AudioModel> list) {
        // The adapter's own items collection is refilled in place rather than swapped for the new
        // list. notifyDataSetChanged then redraws every row.
        audioAdapter.items.clear();
        audioAdapter.items.addAll(list);
        audioAdapter.notifyDataSetChanged();
    }

    /** Each recording with its date; a tap opens it. */
    @Override
    public void showZoomRecords(List<ZoomRecordModel> list) {
        // Clearing first keeps a second response from appending duplicate rows.
        zoomList.removeAllViews();
        for (ZoomRecordModel record : list) {
            TextView row = new TextView(this);
            row.setPadding(0, 12, 0, 12);
            // The row reads the title followed by the date in parentheses.
            row.setText(record.getTitle() + " (" + record.getDate() + ")");
            // The recording URL is handed to whichever app handles ACTION_VIEW for it.
            row.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(record.getRecordingUrl()))));
            zoomList.addView(row);
        }
    }

    @Override
    public void showErrorMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }
}
