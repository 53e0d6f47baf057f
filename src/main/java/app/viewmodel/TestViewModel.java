/*
 * Runs a test attempt from questions to result. Questions are read from the title's question URL
 * and filtered by the section names saved in preferences. At the end, the answers are written to a
 * cache file and uploaded through Amplify Storage, and UploadTestAttemptConsumer then sends the
 * attempt on. Results are read back as the last entry of the server's attempt list.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.StorageCategoryConfiguration;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.appx.core.model.AttemptTestModel;
import com.appx.core.model.QuizQuestionResponseModel;
import com.appx.core.model.TestPaperModel;
import com.appx.core.model.TestQuestionModel;
import com.appx.core.model.TestSectionServerModel;
import com.appx.core.model.TestTitleModel;
import com.appx.core.model.UpdateTestAttemptRequestModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.api.AppApiService;
import app.utils.SessionManager;
import app.view.BaseView;
import app.view.MainPaymentView;
import app.view.TestQuestionView;

/** A test being taken (TestActivity): its questions, the sections picked for it, its end and its result. */
public class TestViewModel extends TestSeriesViewModel {
    public TestViewModel(Application application) {
        super(application);
    }

    /** The API for a user who is not signed in (the same client; it sends no token then). */
    public AppApiService getApi(SessionManager session) {
        // The session argument is ignored; the same api instance is returned as for a signed-in
        // user.
        return api;
    }

    /** Sections picked on TestSectionActivity; empty when the whole paper is taken. */
    public List<TestSectionServerModel> getSelectedSections() {
        // The "[]" default makes an unset key parse to an empty list; the null check covers a
        // stored JSON null.
        List<TestSectionServerModel> sections = new Gson().fromJson(prefs.getString("SELECTED_TEST_SECTIONS", "[]"), new TestSectionListType(this).getType());
        return sections != null ? sections : new ArrayList<>();
    }

    public void setSelectedSections(List<TestSectionServerModel> sections) {
        prefsEditor.putString("SELECTED_TEST_SECTIONS", new Gson().toJson(sections)).commit();
    }

    /** Reads the title's paper (its testQuestionUrl) and shows its first question of the picked sections. */
    public <V extends BaseView & TestQuestionView> void loadQuestions(V view, TestTitleModel title) {
        api.getUrlResponse(title.getTestQuestionUrl()).enqueue(new DataCallback<>(this, view, (JsonObject paper) -> {
            List<TestQuestionModel> all = new Gson().fromJson(paper.get("questions"), new TypeToken<List<TestQuestionModel>>() {}.getType());
            List<TestQuestionModel> questions = new ArrayList<>();
            List<String> sections = new ArrayList<>();
            for (TestSectionServerModel section : getSelectedSections()) sections.add(section.getSectionName());
            // Example: picked sections A and B keep only questions whose section is A or B. With
            // nothing picked, every question is kept.
            for (TestQuestionModel q : all) if (sections.isEmpty() || sections.contains(q.getSection())) questions.add(q);
            // No question left after filtering is reported as 404. Otherwise duration is
            // multiplied by 60, so a duration of 30 reaches showQuestion as 1800.
            if (questions.isEmpty()) handleError(view, 404);
            else view.showQuestion(questions.get(0), questions, paper.get("duration").getAsInt() * 60);
        }));
    }

    /**
     * Ends an attempt: the answers go to the file store as a JSON file, then (UploadTestAttemptConsumer) to the
     * server, which scores them; StorageUploadConsumer reports a failed upload.
     */
    public void endTestAttempt(MainPaymentView view, TestTitleModel title, TestPaperModel paper) {
        List<QuizQuestionResponseModel> answers = new ArrayList<>();
        // Each answer entry becomes one response, key first and then value, with null as the third
        // argument.
        for (Map.Entry<String, String> a : paper.getAnswers().entrySet()) answers.add(new QuizQuestionResponseModel(a.getKey(), a.getValue(), null));
        UpdateTestAttemptRequestModel request = new UpdateTestAttemptRequestModel(title.getId(), session.getUserId(), answers);
        try {
            // The file name depends only on the title id, so a later attempt at the same title
            // overwrites the earlier cache file.
            File file = new File(application.getCacheDir(), "attempt_" + title.getId() + ".json");
            Files.write(file.toPath(), new Gson().toJson(request).getBytes());
            configureStorage(application);
            // The key places the file under test_attempts/ and the user id. Success goes to
            // UploadTestAttemptConsumer with the request, and failure goes to
            // StorageUploadConsumer.
            Amplify.Storage.uploadFile("test_attempts/" + session.getUserId() + "/" + file.getName(), file,
                    new UploadTestAttemptConsumer(this, request, view), new StorageUploadConsumer(view));
        } catch (Exception e) {
            // Any exception while writing the file, configuring storage or starting the upload is
            // wrapped in a StorageException and reported through the same failure consumer.
            new StorageUploadConsumer(view).accept(new StorageException("Upload failed: " + e, e, "Try again"));
        }
    }

    /** The app's file store: Amplify's storage with its S3 plugin (once a process). */
    private static synchronized void configureStorage(Context context) throws AmplifyException {
        // A plugin already present means setup ran earlier in this process. synchronized keeps two
        // concurrent calls from both adding it.
        if (!Amplify.Storage.getPlugins().isEmpty()) return;
        Amplify.Storage.addPlugin(new AWSS3StoragePlugin());
        Amplify.Storage.configure(new StorageCategoryConfiguration(), context);
    }

    /** The server's score of the user's last attempt at a title. */
    public void fetchResult(BaseView view, TestTitleModel title, DataCallback.OnData<AttemptTestModel.Attempt> onResult) {
        api.getCheckAttemptTest(Integer.parseInt(title.getId()), session.getUserId()).enqueue(new DataCallback<>(this, view, body -> {
            // The last element of the attempt list is taken as the latest attempt; a null or empty
            // list is reported as 404.
            if (body.getData() == null || body.getData().isEmpty()) handleError(view, 404);
            else onResult.accept(body.getData().get(body.getData().size() - 1));
        }));
    }
}
