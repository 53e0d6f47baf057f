/*
 * Shows a recorded class's title and two download buttons for its video files. The record is built
 * from the intent extras and its title is shown at once. VideoLinksViewModel is then asked for the
 * file list, which comes back through showRecordProgress. showFiles from RecordedFilesActivity
 * fills the buttons, and label and videoTitle are the hooks this class supplies to that base
 * class.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.Progressive;
import com.appx.core.model.VideoDownloadQuality;
import com.life.timecourses.R;

import java.util.List;

import app.listeners.ActionRunnable;
import app.view.RecordView;
import app.viewmodel.VideoLinksViewModel;

/** A recorded class's downloads (extras "url", its Vimeo link, "id", "title"): its lowest and highest quality. */
public class VideoDownloadActivity extends RecordedFilesActivity implements RecordView {
    public AllRecordModel record;
    public Button downloadLowButton, downloadHighButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        downloadLowButton = findViewById(R.id.download_low_button);
        downloadHighButton = findViewById(R.id.download_high_button);
        // The constructor takes id, title and url in that order; a missing extra becomes null.
        record = new AllRecordModel(getIntent().getStringExtra("id"), getIntent().getStringExtra("title"), getIntent().getStringExtra("url"));
        showRecordItem(record);
        new ViewModelProvider(this).get(VideoLinksViewModel.class).fetchVimeoVideoLinks(this, record);
    }

    @Override
    public void showRecordItem(AllRecordModel item) {
        ((TextView) findViewById(R.id.download_title)).setText(item.getTitle());
    }

    @Override
    public void showRecordProgress(AllRecordModel item, List<Progressive> files) {
        showFiles(files, downloadLowButton, downloadHighButton);
    }

    @Override
    Runnable label(VideoDownloadQuality quality, int size) {
        // Arguments go in as activity, quality and size; WebViewPlayerActivity passes the quality
        // first.
        return new ActionRunnable(this, quality, size);
    }

    @Override
    String videoTitle() {
        return record.getTitle();
    }
}
