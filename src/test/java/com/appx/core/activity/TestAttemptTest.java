/*
 * Checks TestActivity's question flow, scoring and attempt ending, and the section picker in
 * TestSectionActivity. pick fetches a title of test series 1 and selects it on a new
 * TestSeriesViewModel. The activity built next reads that selection, so every case calls pick
 * before building. The cases cover four things: the server's score and stored attempt after
 * submitting, a skipped question staying unattempted, a section narrowing the questions, and
 * failures that leave the attempt open. The last case covers a signed-out user whose attempt ends
 * through the guest API.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CoursesSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.appx.core.TestApi;
import com.appx.core.model.TestTitleModel;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.api.RetrofitClient;
import app.utils.SessionManager;
import app.viewmodel.EndTestAttemptRetryCallback;
import app.viewmodel.StorageUploadConsumer;
import app.viewmodel.TestSeriesViewModel;
import app.viewmodel.TestViewModel;

/** H7 ending a test attempt (TestActivity; signed in or not) and H4 a test's section picker (TestSectionActivity). */
@RunWith(RobolectricTestRunner.class)
public class TestAttemptTest {
    /**
     * A fresh user from setUp, so that every case starts with no attempts or purchases.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        CoursesSupport.start();
        user = CoursesSupport.newUser();
    }

    /** Title position of test series 1 (as the server lists it), picked for a first attempt as the series page does. */
    private Intent pick(int position) throws Exception {
        // The position indexes the list the server returns: 0 is the plain test and 1 is the one
        // with sections.
        TestTitleModel title = RetrofitClient.getInstance().getApiService().getTestTitles(-1, 1, Integer.parseInt(user), -1).execute().body().getData().get(position);
        TestSeriesViewModel page = new TestSeriesViewModel(RuntimeEnvironment.getApplication());
        page.setSelectedTestTitle(title);
        page.setTestStatus(1);
        // The selection itself travels through the view model; the intent carries only the quiz
        // series flag.
        return new Intent().putExtra("isQuizTestSeries", true);
    }

    private static String text(TestActivity test, int id) {
        return ((TextView) test.findViewById(id)).getText().toString();
    }

    private static void answer(TestActivity test, int option) {
        RadioGroup options = test.findViewById(R.id.test_options);
        // Options are numbered from 1, so option 2 is the radio group's child at index 1.
        options.getChildAt(option - 1).performClick();
    }

    @Test
    public void endingAnAttemptStoresItAndShowsTheServersScore() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class, pick(0)).setup().get();
        // The first question is loaded asynchronously, so every case waits for the "1." prefix
        // before answering.
        await(() -> text(test, R.id.test_question).startsWith("1."));
        answer(test, 2);
        test.findViewById(R.id.test_next).performClick();
        assertEquals("2. Simple interest on 1000 at 10% for 2 years?", text(test, R.id.test_question));
        answer(test, 1);
        test.findViewById(R.id.test_submit).performClick();
        await(() -> !text(test, R.id.test_result).isEmpty());

        // 2 marks for the right answer, 0.5 off for the wrong one, the third left out
        assertEquals("Marks 1.5 · correct 1 · wrong 1 · unattempted 1", text(test, R.id.test_result));
        // The newest test_attempts row is taken as this attempt's row, and its attempt file must
        // also exist in storage under the user's path.
        JsonObject stored = TestApi.server.table("test_attempts").get(TestApi.server.table("test_attempts").size() - 1).getAsJsonObject();
        assertEquals(user, stored.get("user_id").getAsString());
        assertTrue(AWSS3StoragePlugin.file("test_attempts/" + user + "/attempt_1.json").exists());
        // The rank view appears only once the server's result has arrived.
        assertEquals(View.VISIBLE, test.findViewById(R.id.test_rank).getVisibility());
    }

    /** Issue 29: a question skipped after an answered one stays unattempted (the answer is not carried over). */
    @Test
    public void aSkippedQuestionStaysUnattempted() throws Exception {
        // Question 1 is answered with option 2 and question 2 with option 4, then question 3 is
        // skipped. The result matches the first case, so question 3 counts as unattempted rather
        // than inheriting question 2's answer.
        TestActivity test = Robolectric.buildActivity(TestActivity.class, pick(0)).setup().get();
        await(() -> text(test, R.id.test_question).startsWith("1."));
        answer(test, 2);
        test.findViewById(R.id.test_next).performClick();
        answer(test, 4);
        test.findViewById(R.id.test_next).performClick();
        test.findViewById(R.id.test_submit).performClick();
        await(() -> !text(test, R.id.test_result).isEmpty());
        assertEquals("Marks 1.5 · correct 1 · wrong 1 · unattempted 1", text(test, R.id.test_result));
    }

    @Test
    public void sectionPickerOpensTheTestWithThatSectionsQuestions() throws Exception {
        TestSectionActivity sections = Robolectric.buildActivity(TestSectionActivity.class, pick(1)).setup().get();
        ListView list = sections.findViewById(R.id.section_list);
        await(() -> list.getAdapter() != null);
        // TestSectionCallback lists the server's sections last first
        assertEquals("Vocabulary (1 questions)", list.getAdapter().getItem(0));
        assertEquals("Grammar (2 questions)", list.getAdapter().getItem(1));
        // Position 1 is Grammar, because the list shows the sections in reverse order.
        list.performItemClick(null, 1, 1);

        TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(sections).getNextStartedActivity()).setup().get();
        await(() -> text(test, R.id.test_question).startsWith("1."));
        // The Grammar section holds two questions. Pressing next on the second one leaves it in
        // place instead of moving past the section's end.
        assertEquals("1. Choose the correct form: She ___ to school.", text(test, R.id.test_question));
        test.findViewById(R.id.test_next).performClick();
        assertEquals("2. Pick the article: ___ apple a day.", text(test, R.id.test_question));
        test.findViewById(R.id.test_next).performClick();
        assertEquals("2. Pick the article: ___ apple a day.", text(test, R.id.test_question));

        // another title picked afterwards is taken whole
        TestActivity other = Robolectric.buildActivity(TestActivity.class, pick(0)).setup().get();
        await(() -> text(other, R.id.test_question).startsWith("1."));
        assertEquals("1. 15% of 200 is?", text(other, R.id.test_question));
    }

    @Test
    public void aFailedUploadOrAnUnreachableServerLeavesTheAttemptOpen() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class, pick(0)).setup().get();
        await(() -> text(test, R.id.test_question).startsWith("1."));
        // ViewModelProvider on the activity returns the same TestViewModel instance the activity
        // uses, so its state can be inspected.
        TestViewModel viewModel = new ViewModelProvider(test).get(TestViewModel.class);

        // Each failure path is given an open progress dialog first, so the assertion can show that
        // the failure handler closes it.
        test.showLoading();
        new StorageUploadConsumer(test).accept(new StorageException("Upload failed", "Try again"));
        assertFalse(test.progressDialog.isShowing());

        test.showLoading();
        new EndTestAttemptRetryCallback(viewModel, test).onFailure(null, new IOException("unreachable"));
        assertFalse(test.progressDialog.isShowing());
        assertEquals("", text(test, R.id.test_result));
        // After both failures the result stays empty and the paper is not marked completed, so the
        // attempt can still be submitted.
        assertFalse(viewModel.getTestPaper(viewModel.getSelectedTestTitle()).isCompleted());
    }

    /**
     * EndTestAttemptCallback: signed out (say another device signed in), the purchase notification still opens the
     * series page (TestSeriesActivity, no session check); a free test's attempt then ends through the guest API.
     */
    @Test
    public void aSignedOutUsersAttemptEndsThroughTheGuestApi() throws Exception {
        // Clearing the session signs the user out before the series page opens.
        new SessionManager(RuntimeEnvironment.getApplication()).clearSession();
        TestSeriesActivity page = Robolectric.buildActivity(TestSeriesActivity.class, new Intent().putExtra("is_notification", true)).setup().get();
        await(() -> page.findViewById(R.id.test_title_list) != null);
        // The first row is a free test, which opens without a purchase check.
        CoursesSupport.row((RecyclerView) page.findViewById(R.id.test_title_list), 0).performClick(); // Mock 1: Maths, free
        TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> text(test, R.id.test_question).startsWith("1."));
        answer(test, 2);
        test.findViewById(R.id.test_submit).performClick();
        await(() -> !text(test, R.id.test_result).isEmpty());

        // One right answer at 2 marks with nothing wrong gives 2.0; the other two questions were
        // never answered.
        assertEquals("Marks 2.0 · correct 1 · wrong 0 · unattempted 2", text(test, R.id.test_result));
        JsonObject stored = TestApi.server.table("test_attempts").get(TestApi.server.table("test_attempts").size() - 1).getAsJsonObject();
        // An attempt submitted through the guest API is stored with user id "-1".
        assertEquals("-1", stored.get("user_id").getAsString());
    }
}
