/*
 * Plays one recorded video or audio and offers up to two downloads of it. onCreate takes the
 * record from the launching intent's extras, or from AudioViewModel's selection. A link with a
 * known media extension plays directly; any other is resolved through VideoLinksViewModel, which
 * calls back showRecordProgress with the files. lowUrl and highUrl are shared by that path,
 * showDownloads and the two download actions, and showDownloads runs again whenever they change.
 * All six controls send their clicks to StreamingClickListener, told apart by index, and a
 * download waiting on storage resumes in onRequestPermissionsResult through pendingStorageAction.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.CourseModel;
import com.appx.core.model.HlsQualityModel;
import com.appx.core.model.Progressive;
import com.appx.core.model.QualityModel;
import com.appx.core.model.VideoDownloadQuality;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import adapter.PlayerAdapter;
import app.download.VideoFiles;
import app.listeners.DeferredUpdateTask;
import app.listeners.StreamingClickListener;
import app.listeners.QualityTypeToken;
import app.utils.AppUtils;
import app.view.RecordView;
import app.viewmodel.AudioViewModel;
import app.viewmodel.VideoLinksViewModel;
import app.viewmodel.VideoQuizViewModel;

/**
 * The recorded player (ExoPlayer). Extras: "video" (what plays), "url" / "url2" (the low and high quality
 * downloads), "id", "title", "quizTitleId", "specialClass" with "specialCourseModel" (the course, as JSON);
 * with no extras it plays the audio class picked last (AudioViewModel). An HLS stream offers its
 * variants, a Vimeo link (VideoLinksViewModel) its files; a plain file plays as it is.
 */
public class StreamingActivity extends ContentActivity implements RecordView {
    public static int staticFlag;
    /**
     * Compared in onRequestPermissionsResult, which ignores answers to any other request code.
     */
    public final int storagePermissionRequestCode = VideoFiles.STORAGE_REQUEST;
    public AllRecordModel videoModel;
    public CourseModel courseData;
    public VideoQuizViewModel quizViewModel;
    public VideoLinksViewModel videoLinksViewModel;
    public PlayerAdapter player;
    public PlayerView playerView;
    public ImageView fullscreenIcon;
    public Button linkedButton;
    public TextView titleText, lowQualityDownloadText, highQualityDownloadText;
    /** "1" (low) or "2" (high): the download waiting for the storage permission. */
    public String pendingStorageAction;
    public String lowUrl, highUrl;
    /**
     * Read by onBackPressed: while true, back leaves full screen instead of closing the screen.
     * exitFullscreen sets it false.
     */
    public boolean isFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streaming);
        playerView = findViewById(R.id.player_view);
        fullscreenIcon = findViewById(R.id.fullscreen_icon);
        linkedButton = findViewById(R.id.quiz_button);
        titleText = findViewById(R.id.streaming_title);
        lowQualityDownloadText = findViewById(R.id.low_download_text);
        highQualityDownloadText = findViewById(R.id.high_download_text);
        quizViewModel = new ViewModelProvider(this).get(VideoQuizViewModel.class);
        videoLinksViewModel = new ViewModelProvider(this).get(VideoLinksViewModel.class);
        player = new PlayerAdapter(this, playerView);

        Intent intent = getIntent();
        if (intent.hasExtra("video")) {
            videoModel = new AllRecordModel(intent.getStringExtra("id"), intent.getStringExtra("title"), intent.getStringExtra("video"));
            videoModel.setQuizTitleId(intent.getStringExtra("quizTitleId"));
            lowUrl = intent.getStringExtra("url");
            highUrl = intent.getStringExtra("url2");
            String course = intent.getStringExtra("specialCourseModel");
            // The course is parsed only for a special class whose JSON starts with "{". A missing
            // or non-object value leaves courseData null, which hides the course button.
            if (intent.getBooleanExtra("specialClass", false) && course != null && course.startsWith("{"))
                courseData = new Gson().fromJson(course, CourseModel.class);
        } else {
            // With no "video" extra only one link is known, so highUrl stays null and its download
            // label is hidden.
            videoModel = new ViewModelProvider(this).get(AudioViewModel.class).getSelectedRecord();
            lowUrl = videoModel.getFileLink();
        }
        titleText.setText(videoModel.getTitle());
        findViewById(R.id.course_button).setVisibility(courseData == null ? View.GONE : View.VISIBLE);
        View[] controls = {linkedButton, lowQualityDownloadText, highQualityDownloadText, findViewById(R.id.quiz_text),
                findViewById(R.id.course_button), fullscreenIcon};
        // The loop index becomes the listener's type, so this array's order fixes each control's
        // action: 0 is the linked button and 5 the fullscreen icon. Reordering it changes what
        // every control does.
        for (int type = 0; type < controls.length; type++)
            controls[type].setOnClickListener(new StreamingClickListener(this, type));

        String link = videoModel.getFileLink();
        // The extension may end the link or come before a query string, so "a/b.mp4?t=1" plays
        // directly. A link without such an extension is fetched instead, and its files arrive in
        // showRecordProgress.
        if (link.matches(".*\\.(m3u8|mp4|mp3|m4a|webm)(\\?.*)?")) player.playStream(link, link, "", false);
        else videoLinksViewModel.fetchVimeoVideoLinks(this, videoModel);
        showDownloads();
    }

    /** The download labels: each quality's size, read from the server (DeferredUpdateTask). */
    public void showDownloads() {
        lowQualityDownloadText.setVisibility(AppUtils.isBlank(lowUrl) ? View.GONE : View.VISIBLE);
        highQualityDownloadText.setVisibility(AppUtils.isBlank(highUrl) ? View.GONE : View.VISIBLE);
        // Both qualities are measured and each size is handed to DeferredUpdateTask with its
        // quality. A blank link's label has already been hidden above.
        VideoFiles.measure(this, lowUrl, size -> new DeferredUpdateTask(this, VideoDownloadQuality.LOW_QUALITY, size));
        VideoFiles.measure(this, highUrl, size -> new DeferredUpdateTask(this, VideoDownloadQuality.HIGH_QUALITY, size));
    }

    /** A Vimeo link's files, lowest quality first: the lowest plays, all are choices, the ends are the downloads. */
    @Override
    public void showRecordProgress(AllRecordModel item, List<Progressive> files) {
        Gson gson = new Gson();
        List<HlsQualityModel> choices = new ArrayList<>();
        // VideoFiles.byQuality orders the files lowest first, so index 0 is the lowest quality and
        // the last is the highest.
        for (Progressive file : VideoFiles.byQuality(files)) {
            // Gson copies each Progressive into a QualityModel through JSON, matching same-named
            // fields, so its quality and URL can be read.
            QualityModel quality = gson.fromJson(gson.toJson(file), new QualityTypeToken(this).getType());
            choices.add(new HlsQualityModel(quality.getQuality(), quality.getUrl()));
        }
        player.showQualities(choices);
        // The lowest choice plays and becomes the low download. With files at 360, 540 and 720 the
        // downloads are 360 and 720; with a single file highUrl becomes null and only one label
        // shows.
        player.playStream(item.getFileLink(), choices.get(0).getUrl(), "", false);
        lowUrl = choices.get(0).getUrl();
        highUrl = choices.size() > 1 ? choices.get(choices.size() - 1).getUrl() : null;
        showDownloads();
    }

    @Override
    public void showRecordItem(AllRecordModel item) {
        titleText.setText(item.getTitle());
    }

    public void performFirstStorageAction() {
        VideoFiles.download(this, lowUrl, videoModel.getTitle());
    }

    public void performSecondStorageAction() {
        VideoFiles.download(this, highUrl, videoModel.getTitle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns unless this screen's storage request was granted. A cancelled request arrives
        // with an empty result array and downloads nothing.
        if (requestCode != storagePermissionRequestCode || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        // Any pendingStorageAction other than "1" or "2", null included, downloads nothing.
        if ("1".equals(pendingStorageAction)) performFirstStorageAction();
        else if ("2".equals(pendingStorageAction)) performSecondStorageAction();
    }

    public ActionBar getSupportBar() {
        return getSupportActionBar();
    }

    /** Back from StreamingClickListener's full screen: portrait, the player at its own height. */
    public void exitFullscreen() {
        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.exo_icon_fullscreen_enter));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (getSupportBar() != null) getSupportBar().show();
        // Orientation 1 is portrait and resize mode 0 fits the video inside the view. Width -1
        // fills the parent, and the height is 220 dp in pixels, for example 660 px at density 3.
        setRequestedOrientation(1);
        playerView.setResizeMode(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.width = -1;
        params.height = (int) (220 * getResources().getDisplayMetrics().density);
        playerView.setLayoutParams(params);
        isFullscreen = false;
    }

    @Override
    public void onBackPressed() {
        if (isFullscreen) exitFullscreen();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity goes, so playback does not outlive the
        // screen.
        player.release();
        super.onDestroy();
    }
}
