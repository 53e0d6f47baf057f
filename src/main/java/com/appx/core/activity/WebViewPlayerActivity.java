/*
 * Plays a class in a JavaScript-enabled WebView and puts controls around it. onCreate builds the
 * record from the intent extras and loads its link. It gives the rotate, quiz, gallery, file and
 * full-screen overlay views a WebViewPlayerClickListener each, told apart by index, and asks
 * VideoLinksViewModel for the downloadable files, which arrive in showRecordProgress. isFullscreen
 * keeps the full-screen state between taps. A granted storage permission opens the gallery or the
 * file chooser according to uploadType, and the picked item's name is then shown.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.Progressive;
import com.appx.core.model.VideoDownloadQuality;
import com.life.timecourses.R;

import java.util.List;

import app.layout.binding.WebViewPlayerBinding;
import app.listeners.ActionRunnable;
import app.listeners.WebViewPlayerClickListener;
import app.utils.SessionManager;
import app.view.RecordView;
import app.viewmodel.VideoLinksViewModel;
import app.viewmodel.VideoQuizViewModel;

/**
 * A class played in a web view (extras "url", the player page, "id", "title", "quizTitleId"): rotate, full
 * screen, its quiz, an image or a file to attach, and its files (the page's Vimeo config) to download.
 */
public class WebViewPlayerActivity extends RecordedFilesActivity implements RecordView {
    /**
     * Request codes for the two pickers; onActivityResult handles both the same way.
     */
    public static final int PICK_IMAGE = 1, PICK_FILE = 2;
    public WebViewPlayerBinding binding;
    public AllRecordModel allRecordModel;
    public SessionManager loginManager;
    public VideoQuizViewModel videoQuizViewModel;
    public boolean isLandscape, isFullscreen;
    /** "1" an image, "2" a file: what the storage permission is asked for. */
    public String uploadType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        loginManager = new SessionManager(this);
        videoQuizViewModel = new ViewModelProvider(this).get(VideoQuizViewModel.class);
        Intent intent = getIntent();
        allRecordModel = new AllRecordModel(intent.getStringExtra("id"), intent.getStringExtra("title"), intent.getStringExtra("url"));
        allRecordModel.setQuizTitleId(intent.getStringExtra("quizTitleId"));
        binding.titleText.setText(allRecordModel.getTitle());
        // Turned on before loadUrl, so the player page's scripts run from the first load.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(allRecordModel.getFileLink());

        View[] controls = {binding.rotateButton, binding.quizButton, binding.galleryButton, binding.fileButton, binding.fullscreenOverlay};
        // The index is the mode: 0 rotate, 1 quiz, 2 gallery, 3 file, 4 overlay; reordering the
        // array changes which action each view gets.
        for (int mode = 0; mode < controls.length; mode++) controls[mode].setOnClickListener(new WebViewPlayerClickListener(this, mode));
        // The full-screen button toggles here directly instead of going through the shared
        // listener.
        binding.fullscreenButton.setOnClickListener(v -> toggleFullscreen());
        new ViewModelProvider(this).get(VideoLinksViewModel.class).fetchVimeoVideoLinks(this, allRecordModel);
    }

    @Override
    public void showRecordProgress(AllRecordModel item, List<Progressive> files) {
        showFiles(files, binding.downloadLowButton, binding.downloadHighButton);
    }

    @Override
    Runnable label(VideoDownloadQuality quality, int size) {
        return new ActionRunnable(quality, this, size);
    }

    @Override
    String videoTitle() {
        return allRecordModel.getTitle();
    }

    @Override
    public void showRecordItem(AllRecordModel item) {
        binding.titleText.setText(item.getTitle());
    }

    /** The player over the whole screen, the class's details hidden; again to go back. */
    public void toggleFullscreen() {
        isFullscreen = !isFullscreen;
        binding.details.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = binding.playerFrame.getLayoutParams();
        // Outside full screen the frame is 220 dp converted to pixels; for example, density 2.0
        // gives 440 px.
        params.height = isFullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (220 * getResources().getDisplayMetrics().density);
        binding.playerFrame.setLayoutParams(params);
        // Leaving full screen drops the landscape lock and lets the system choose the orientation
        // again.
        setRequestedOrientation(isFullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
    }

    public void openFileChooser() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result without a Uri, leaves the attachment text as it was.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri picked = data.getData();
        // Only the Uri's last path segment is shown; the file itself is not read here.
        binding.attachmentText.setText(getString(R.string.attached, picked.getLastPathSegment()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request code 10001 continues; an empty result array, as when the
        // request is interrupted, counts as a refusal.
        if (requestCode != 10001 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        // Any uploadType other than "1", null included, opens the file chooser.
        if ("1".equals(uploadType)) openGallery();
        else openFileChooser();
    }
}
