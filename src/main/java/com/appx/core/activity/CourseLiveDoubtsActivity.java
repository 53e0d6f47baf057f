/*
 * Lets the user raise a live doubt and then follow it. onCreate builds a form dialog and asks the
 * view model for the course, subject and topic choices. Those choices fill the spinners in
 * showLiveDoubt and enable the ask button. An image picked through the result launcher is kept in
 * imageBase64 until onDoubtPosted clears it. onDoubtPosted then starts observing firebaseNode.
 * Each update lands in showFirebaseDoubt, which shows the live link and ends the doubt's timer at
 * status 0.
 */
package com.appx.core.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.CourseLiveDoubtDataModel;
import com.appx.core.model.FirebaseLiveDoubtModel;
import com.life.timecourses.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.amplifyframework.devmenu.SharedClickListener;
import app.utils.AppUtils;
import app.utils.SessionManager;
import app.view.LiveDoubtView;
import app.viewmodel.LiveDataViewModel;
import databinding.DialogLiveDoubtBinding;
import viewmodel.LiveDoubtViewModel;

/**
 * Live doubts: the form (course, subject, topic from the server; an image picked through UploadImageActivity)
 * posts a doubt (SharedClickListener case 3) to the database and the server; the screen then follows the doubt's node until the teacher closes it
 * (status 0), tells the server, and may ask again.
 */
public class CourseLiveDoubtsActivity extends ContentActivity implements LiveDoubtView {
    public SessionManager loginManager;
    public LiveDoubtViewModel viewModel;
    public LiveDataViewModel firebaseViewModel;
    /**
     * imageBase64 is "" when no image is attached, and onDoubtPosted resets it to that.
     */
    public String firebaseNode, imageBase64 = "";
    public Button askButton;
    public TextView status;
    public Dialog dialog;
    public DialogLiveDoubtBinding dialogBinding;
    /**
     * Created on first use by showLoading, then reused.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_live_doubts);
        loginManager = new SessionManager(this);
        viewModel = new ViewModelProvider(this).get(LiveDoubtViewModel.class);
        firebaseViewModel = new ViewModelProvider(this).get(LiveDataViewModel.class);
        askButton = findViewById(R.id.ask_button);
        status = findViewById(R.id.doubt_status);
        dialog = new Dialog(this);
        dialogBinding = DialogLiveDoubtBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.root);
        // The post button gives SharedClickListener the form's binding and this activity, from
        // which the doubt is built and sent.
        dialogBinding.postButton.setOnClickListener(new SharedClickListener(dialogBinding, this));
        // Activity result launchers must be registered before the activity is started, which is
        // why this happens in onCreate and not inside the click.
        ActivityResultLauncher<Intent> pickImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::attachImage);
        dialogBinding.root.findViewById(R.id.doubt_attach).setOnClickListener(v -> pickImage.launch(new Intent(this, UploadImageActivity.class)));
        // The ask button only opens the form; setDoubtEnabled controls whether it can be pressed.
        askButton.setOnClickListener(v -> dialog.show());
        // The choices come back through showLiveDoubt.
        viewModel.fetchDoubtChoices(this);
    }

    @Override
    public void showLiveDoubt(CourseLiveDoubtDataModel choices) {
        fill(dialogBinding.courseSpinner, choices.getCourse());
        fill(dialogBinding.subjectSpinner, choices.getSubject());
        fill(dialogBinding.topicSpinner, choices.getTopic());
        // The ask button is enabled only once the spinners have choices.
        setDoubtEnabled(true);
    }

    /** The image that UploadImageActivity picked and cropped: its bytes, in Base64, go with the doubt (SharedClickListener case 3). */
    void attachImage(ActivityResult result) {
        // A cancelled pick can return no Intent, so the Uri is read only when data exists.
        Uri image = result.getData() == null ? null : result.getData().getData();
        if (result.getResultCode() != RESULT_OK || image == null) return;
        // The stream is closed by try-with-resources. Any failure, including a null stream,
        // reaches the catch and leaves imageBase64 unchanged.
        try (InputStream in = getContentResolver().openInputStream(image)) {
            // NO_WRAP gives one line of Base64 with no line breaks.
            imageBase64 = Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP);
            ((Button) dialogBinding.root.findViewById(R.id.doubt_attach)).setText(getString(R.string.attached, image.getLastPathSegment()));
        } catch (Exception e) {
            Toast.makeText(this, "Failed to get the photo", Toast.LENGTH_SHORT).show();
        }
    }

    void fill(Spinner spinner, List<String> items) {
        // A null list gives an empty spinner instead of a crash.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                items != null ? items : new ArrayList<String>()));
    }

    @Override
    public void setDoubtEnabled(boolean enabled) {
        askButton.setEnabled(enabled);
    }

    /** The server took the doubt: the form closes, its image goes, and the screen follows its node. */
    public void onDoubtPosted(String message) {
        dialog.dismiss();
        // Clearing the image here keeps the next doubt from carrying the previous picture.
        imageBase64 = "";
        ((Button) dialogBinding.root.findViewById(R.id.doubt_attach)).setText(R.string.attach_image);
        // A blank server message leaves the current status text in place.
        if (!AppUtils.isBlank(message)) status.setText(message);
        // Observation starts only after the server accepts the doubt, so updates always follow a
        // posted doubt.
        firebaseViewModel.observeLiveDoubt(this, firebaseNode);
    }

    /** The teacher's side of the doubt: its live link, and status 0 when it is over. */
    @Override
    public void showFirebaseDoubt(FirebaseLiveDoubtModel doubt) {
        if (!AppUtils.isBlank(doubt.getLiveUrl())) status.setText(getString(R.string.doubt_live, doubt.getLiveUrl()));
        // The null check comes first because getStatus returns an Integer; comparing a null to 0
        // would throw on unboxing.
        if (doubt.getStatus() != null && doubt.getStatus() == 0) viewModel.endDoubtTimer(this, firebaseNode);
    }

    @Override
    public void showLoading() {
        // One dialog is reused, so repeated loads do not stack dialogs.
        if (progress == null) progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.please_wait));
        progress.show();
    }

    @Override
    public void showEmptyView() {
        // Also hides the loading dialog, which is why onDestroy calls it.
        if (progress != null) progress.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the window goes, avoiding Android's leaked-window
        // error.
        dialog.dismiss();
        showEmptyView();
        super.onDestroy();
    }
}
