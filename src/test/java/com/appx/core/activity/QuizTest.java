/*
 * Drives the quiz screens end to end against a local API server and checks what the user sees and
 * what the server stores. Every test signs in a fresh user in setUp, and openQuiz picks the SSC
 * exam and then its percentages quiz, waiting at each step for the list to reload. The activity
 * and its controller are kept in fields so that later steps can look up the QuizFragment again,
 * including after the controller recreates the activity. The last test skips the screens: it posts
 * an attempt straight through the API service, then opens RankActivity directly.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CoursesSupport.await;
import static com.appx.core.activity.CoursesSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import app.testseries.FullSolutionFragment;
import app.testseries.QuizFragment;
import app.network.api.RetrofitClient;
import app.testseries.RankActivity;

/** H2 playing a quiz (QuizActivity, QuizFragment, QuizNavAdapter, FullSolutionFragment) and H3 a rank. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Replaced after controller.recreate(), so quiz() always looks up fragments in the current
     * activity instance.
     */
    private QuizActivity activity;
    private org.robolectric.android.controller.ActivityController<QuizActivity> controller;
    /**
     * Id of the user signed in by setUp; compared with the user_id of the stored attempt.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        // Starts the support server before newUser, which needs it to sign in.
        CoursesSupport.start();
        user = CoursesSupport.newUser();
    }

    /** The SSC exam's "Percentages quiz", picked from the lists. */
    private View openQuiz() throws Exception {
        // setup() runs the activity through resume, so the exam list can begin loading right away.
        controller = Robolectric.buildActivity(QuizActivity.class).setup();
        activity = controller.get();
        ListView list = activity.findViewById(R.id.quiz_list);
        // The adapter is set only after the exam list arrives, so reading items before this would
        // fail.
        await(() -> list.getAdapter() != null);
        assertEquals("SSC", list.getAdapter().getItem(0));
        assertEquals("Banking", list.getAdapter().getItem(1));
        // Clicking row 0 swaps the same ListView over to that exam's quizzes, so the wait below
        // polls its first item until it changes.
        list.performItemClick(null, 0, 0);
        await(() -> "Percentages quiz".equals(list.getAdapter().getItem(0)));
        list.performItemClick(null, 0, 0);
        // The fragment and its view exist before the first question is bound, so this waits for a
        // non-empty question text and not just for the view.
        await(() -> quiz() != null && quiz().getView() != null && !text(quiz().requireView(), R.id.quiz_question).isEmpty());
        return quiz().requireView();
    }

    private QuizFragment quiz() {
        // Null until a quiz has been picked; callers wait for it to be non-null.
        return (QuizFragment) activity.getSupportFragmentManager().findFragmentById(R.id.quiz_container);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Options are numbered from 1, matching the option values stored by the server: option 3
     * clicks child index 2 of the RadioGroup.
     */
    private static void answer(View quiz, int option) {
        ((RadioGroup) quiz.findViewById(R.id.quiz_options)).getChildAt(option - 1).performClick();
    }

    @Test
    public void aPlayedQuizGetsTheServersScoreAndEachSolution() throws Exception {
        View quiz = openQuiz();
        assertEquals("20% of 150?", text(quiz, R.id.quiz_question));
        answer(quiz, 3);
        quiz.findViewById(R.id.quiz_next).performClick();
        assertEquals("50 is what % of 200?", text(quiz, R.id.quiz_question));
        answer(quiz, 1);
        quiz.findViewById(R.id.quiz_next).performClick();
        quiz.findViewById(R.id.quiz_next).performClick(); // the last one, unanswered: the quiz ends
        // The score is filled in only after the server answers, so this waits for it.
        await(() -> !text(quiz, R.id.quiz_score).isEmpty());

        // Question 1 answered with option 3 (correct), question 2 with option 1 (wrong), question
        // 3 skipped: 1 correct of 3.
        assertEquals("You scored 1 of 3", text(quiz, R.id.quiz_score));
        // Takes the last row of quiz_attempts, which is this attempt when the server appends in
        // order.
        JsonObject stored = TestApi.server.table("quiz_attempts").get(TestApi.server.table("quiz_attempts").size() - 1).getAsJsonObject();
        assertEquals(user, stored.get("user_id").getAsString());
        assertEquals(1, stored.get("incorrect").getAsInt());
        ViewGroup solutions = quiz.findViewById(R.id.quiz_solutions);
        // One solution view per question, whether or not it was answered.
        assertEquals(3, solutions.getChildCount());
        View second = solutions.getChildAt(1);
        // Question 2's solution shows the correct option "25" next to the picked "20".
        assertEquals("25", text(second, R.id.correct_option));
        assertEquals("20", text(second, R.id.wrong_option));
        // The skipped question shows "Un-attempted" where a wrong pick would be.
        assertEquals("Un-attempted", text(solutions.getChildAt(2), R.id.wrong_option));

        quiz.findViewById(R.id.quiz_rank).performClick();
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), rank.getComponent().getClassName());
        // The rank screen receives the score of 1 as its marks extra, with -1 as the value if the
        // extra were missing.
        assertEquals(1, rank.getIntExtra("marks", -1));

        // turning the device recreates each solution from its arguments
        activity = controller.recreate().get();
        // Index 1 is the second question's solution fragment; it is read back after recreation to
        // show that its options were rebuilt.
        View again = ((FullSolutionFragment) quiz().getChildFragmentManager().getFragments().get(1)).requireView();
        assertEquals("25", text(again, R.id.correct_option));
    }

    /** QuizViewModel keeps one answer per question: going back shows it, answering again replaces it. */
    @Test
    public void goingBackToAnAnsweredQuestionShowsItsAnswerAndANewOneReplacesIt() throws Exception {
        View quiz = openQuiz();
        // Option 2 is answered on question 1 before moving on.
        answer(quiz, 2);
        quiz.findViewById(R.id.quiz_next).performClick();
        RecyclerView nav = quiz.findViewById(R.id.quiz_nav);
        // One navigation cell per question.
        assertEquals(3, nav.getAdapter().getItemCount());
        // Tapping cell 0 jumps back to question 1.
        row(nav, 0).performClick();
        assertEquals("20% of 150?", text(quiz, R.id.quiz_question));
        // binding the current cell of an answered question checks its option again
        row(nav, 0);
        assertEquals(R.id.quiz_option_2, ((RadioGroup) quiz.findViewById(R.id.quiz_options)).getCheckedRadioButtonId());

        // Option 3 replaces option 2 for question 1 and does not add a second answer.
        answer(quiz, 3);
        quiz.findViewById(R.id.quiz_finish).performClick();
        await(() -> !text(quiz, R.id.quiz_score).isEmpty());
        // Only question 1 is answered, now correctly, so the score is still 1 of 3.
        assertEquals("You scored 1 of 3", text(quiz, R.id.quiz_score));
        JsonObject stored = TestApi.server.table("quiz_attempts").get(TestApi.server.table("quiz_attempts").size() - 1).getAsJsonObject();
        // The stored answers hold a single entry for qid 1 with the replacing option 3, which
        // equals its answer.
        assertEquals("[{\"qid\":\"1\",\"option\":\"3\",\"answer\":\"3\"}]", stored.get("answers").toString());
    }

    @Test
    public void rankCountsTheUsersWithBetterMarks() throws Exception {
        // another user (signed in from setUp) gets both of the Banking quiz right; then a new one asks for the rank of 1 mark
        RetrofitClient.getInstance().getApiService().postQuizAttempt(user, "2", "[{\"qid\":\"4\",\"option\":\"1\"},{\"qid\":\"5\",\"option\":\"1\"}]").execute();
        // From here on the session belongs to a different user, so the rank is asked by someone
        // other than the user holding 2 marks.
        CoursesSupport.newUser();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class,
                new Intent().putExtra("quiz_id", 2).putExtra("marks", 1).putExtra("max_marks", 2)).setup().get();
        // The rank text arrives asynchronously; an empty text means it is still loading.
        await(() -> rank.binding.rankText.getText().length() > 0);
        // One user scored more than 1 mark, which puts the asker second.
        assertEquals("2/2", rank.binding.rankText.getText().toString());
        // The progress bar hides once the rank has been shown.
        assertEquals(View.GONE, rank.binding.progress.getVisibility());
    }
}
