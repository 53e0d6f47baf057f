/*
 * Checks the answer sheet upload in TestSubjectiveActivity for a subjective paper. The paper is
 * fetched through RetrofitClient and selected on a TestSeriesViewModel. The activity then reads
 * that selection, shows that no sheet exists yet, and uploads a local file through upload(). The
 * result is checked in four places: the status text ending with the file's public link, the
 * progress dialog at 100%, the stored file under the app's files directory, and the last
 * subjective_uploads row on the server.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CoursesSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.TextView;

import com.appx.core.TestApi;
import com.appx.core.model.TestSubjectiveModel;
import com.appx.core.model.TestTitleModel;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.network.api.RetrofitClient;
import app.viewmodel.TestSeriesViewModel;

/** H6 a subjective test (TestSubjectiveActivity): uploading an answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class SubjectiveTestTest {
    @Before
    public void setUp() throws Exception {
        CoursesSupport.start();
    }

    @Test
    public void anUploadedAnswerSheetIsStoredAndTheServerKeepsItsLink() throws Exception {
        String user = CoursesSupport.newUser();
        // the series' subjective paper, picked as the series page does
        TestTitleModel essay = RetrofitClient.getInstance().getApiService().getTestTitles(-1, 1, Integer.parseInt(user), -1).execute().body().getData().get(2);
        // The selection is set on a separate view model instance, yet the activity still reads it.
        // The selected test must therefore be held somewhere that outlives this instance.
        new TestSeriesViewModel(RuntimeEnvironment.getApplication()).setSelectedSubjectiveTest(new TestSubjectiveModel(essay));
        TestSubjectiveActivity test = Robolectric.buildActivity(TestSubjectiveActivity.class).setup().get();
        TextView status = test.findViewById(R.id.subjective_status);
        assertEquals("Essay: Digital India", ((TextView) test.findViewById(R.id.subjective_title)).getText().toString());
        // Before any upload, the server has no sheet for this user, and the activity says so in a
        // toast and in the status text.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());
        assertEquals("No answer sheet uploaded yet", status.getText().toString());

        File sheet = new File(test.getCacheDir(), "answers.pdf");
        // 300,000 zero bytes give the upload a non-trivial size, so its progress messages run up
        // to "Uploaded 100%".
        Files.write(sheet.toPath(), new byte[300_000]);
        test.upload(Uri.fromFile(sheet));
        // The expected link is built from the user id, a paper segment and the file name; the
        // stored file path below follows the same pattern.
        String link = "https://mobile-bucket.example/public/subjective/" + user + "/3/answers.pdf";
        await(() -> status.getText().toString().endsWith(link));

        assertEquals("Uploaded 100%", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(new File(test.getFilesDir(), "firebase-storage/subjective/" + user + "/3/answers.pdf").exists());
        // The newest row in subjective_uploads is taken as this upload's row.
        JsonObject stored = TestApi.server.table("subjective_uploads").get(TestApi.server.table("subjective_uploads").size() - 1).getAsJsonObject();
        assertEquals(user, stored.get("userid").getAsString());
        assertEquals(link, stored.get("url").getAsString());
        // After the upload the score field shows that evaluation is pending.
        assertEquals("Pending evaluation", ((TextView) test.findViewById(R.id.subjective_score)).getText().toString());
        assertEquals(test.getString(R.string.file_uploaded_successfully), ShadowToast.getTextOfLatestToast());
    }
}
