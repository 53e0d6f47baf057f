/*
 * Lets a student upload an answer sheet for the current subjective test and then shows what the
 * server holds for it. onCreate reads the test from UploadViewModel, wires the upload button to
 * the system content picker, and calls refresh, which asks the view model for the stored result;
 * the answer comes back in showSubjectiveTest. A picked file goes to Firebase Storage under a key
 * built from the user and test while a progress dialog runs. On success the key goes to
 * UploadResultConsumer with the numeric test id; on failure the storage error is toasted.
 */
package com.appx.core.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.appx.core.model.TestSubjectiveModel;
import com.appx.core.model.TestSubjectiveResultModel;
import com.google.firebase.storage.FirebaseStorage;
import com.life.timecourses.R;

import app.listeners.MainPaymentActivity;
import app.viewmodel.UploadProgressListener;
import app.viewmodel.UploadResultConsumer;
import app.viewmodel.UploadViewModel;
import view.UploadListener;

/**
 * A subjective test (TestSubjectiveViewModel.getTestSubjective): the answer sheet uploaded so far, and an upload
 * of a new one. The file goes to the storage stand-in with its progress shown; its link then goes to the
 * server (UploadResultConsumer), and the screen reloads what the server has.
 */
public class TestSubjectiveActivity extends MainPaymentActivity implements UploadListener {
    private UploadViewModel uploadViewModel;
    private TestSubjectiveModel test;
    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires; the picked Uri, or null when the user backs out, goes to upload.
     */
    private final ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::upload);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_subjective);
        uploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
        // Must be set before refresh or any upload runs, since both read its id.
        test = uploadViewModel.getTestSubjective();
        ((TextView) findViewById(R.id.subjective_title)).setText(test.getTitle());
        // Any MIME type may be picked.
        findViewById(R.id.subjective_upload).setOnClickListener(v -> picker.launch("*/*"));
        refresh();
    }

    public void upload(Uri file) {
        if (file == null) return;
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        // For example, user 7, test 12 and file sheet.pdf give subjective/7/12/sheet.pdf, so a
        // second upload with the same name for the same test reuses the key.
        String key = "subjective/" + userSession.getUserId() + "/" + test.getId() + "/" + file.getLastPathSegment();
        FirebaseStorage.getInstance().getReference().child(key).putFile(file)
                .addOnProgressListener(new UploadProgressListener(progressDialog))
                .addOnSuccessListener(stored -> {
                    progressDialog.dismiss();
                    // Integer.parseInt throws NumberFormatException when the test id is not all
                    // digits.
                    new UploadResultConsumer(uploadViewModel, Integer.parseInt(test.getId()), this).accept(StorageUploadFileResult.fromKey(key));
                })
                .addOnFailureListener(e -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /** Asks the server again for the answer sheet it has (after an upload too). */
    @Override
    public void refresh() {
        uploadViewModel.fetchSubjectiveResult(this, test.getId());
    }

    @Override
    public void showSubjectiveTest(TestSubjectiveModel model) {
        TestSubjectiveResultModel result = uploadViewModel.getTestSubjectiveResult();
        // Nothing changes on screen until the view model holds a result.
        if (result == null) return;
        ((TextView) findViewById(R.id.subjective_status)).setText(getString(R.string.answer_sheet_uploaded, result.getUrl()));
        // a score once a teacher has checked the sheet, else the server's word on it ("Pending evaluation")
        if (result.getScore() != null && result.getScore().matches("\\d+")) showSubjectiveScore(Integer.parseInt(result.getScore()));
        else ((TextView) findViewById(R.id.subjective_score)).setText(result.getScore());
    }

    @Override
    public void showSubjectiveScore(int myScore) {
        ((TextView) findViewById(R.id.subjective_score)).setText(getString(R.string.subjective_score, myScore));
    }
}
