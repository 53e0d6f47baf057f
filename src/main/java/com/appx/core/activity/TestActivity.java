/*
 * Runs a test attempt one question at a time, or shows the result of a finished attempt. onCreate
 * takes the selected title and its stored paper from TestViewModel. loadQuestions answers through
 * showQuestion, and the radio group writes each pick into the paper and saves it at once. Submit
 * hands the paper to endTestAttempt, whose answer comes back to finishAttempt. questions and index
 * are shared by the listeners and stay unset until the first showQuestion.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.TestPaperModel;
import com.appx.core.model.TestQuestionModel;
import com.appx.core.model.TestTitleModel;
import com.life.timecourses.R;

import java.util.List;

import app.listeners.MainPaymentActivity;
import app.testseries.RankActivity;
import app.view.MainPaymentView;
import app.view.TestQuestionView;
import app.viewmodel.TestViewModel;

/**
 * The test picked on the test-series page. Status 1 or 2 (TestSeriesViewModel.getTestStatus): its questions one
 * by one, each answer kept in the phone's paper so the attempt can be resumed; submit ends the attempt.
 * Status 3: the server's result of the last attempt.
 */
public class TestActivity extends MainPaymentActivity implements MainPaymentView, TestQuestionView {
    private TestViewModel testViewModel;
    private TestTitleModel title;
    private TestPaperModel paper;
    private List<TestQuestionModel> questions;
    private int index;
    private RadioGroup options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        testViewModel = new ViewModelProvider(this).get(TestViewModel.class);
        title = testViewModel.getSelectedTestTitle();
        paper = testViewModel.getTestPaper(title);
        options = findViewById(R.id.test_options);
        ((TextView) findViewById(R.id.test_name)).setText(title.getTitle());
        options.setOnCheckedChangeListener((group, id) -> {
            // NO_ID arrives when clearCheck empties the group, and picks made before any question
            // has loaded are ignored.
            if (id == View.NO_ID || questions == null) return;
            // Answers are stored as 1-based option numbers keyed by question id, so the third
            // button saves "3". Saving on every change lets an interrupted attempt resume with its
            // picks.
            paper.getAnswers().put(questions.get(index).getId(), String.valueOf(group.indexOfChild(findViewById(id)) + 1));
            testViewModel.saveTestPaper(title, paper);
        });
        findViewById(R.id.test_next).setOnClickListener(v -> {
            // Next does nothing on the last question.
            if (questions != null && index < questions.size() - 1) showQuestion(questions.get(index + 1), questions, 0);
        });
        findViewById(R.id.test_submit).setOnClickListener(v -> {
            showLoading();
            testViewModel.endTestAttempt(this, title, paper);
        });
        if (testViewModel.getTestStatus() == 3) showResult();
        else {
            // The paper is saved before the questions load, so a stored paper exists from the
            // attempt's start.
            testViewModel.saveTestPaper(title, paper);
            testViewModel.loadQuestions(this, title);
        }
    }

    @Override
    public void showQuestion(TestQuestionModel question, List<TestQuestionModel> list, int seconds) {
        options.clearCheck(); // before the index moves: the listener hears the cleared option under the question it was picked on
        questions = list;
        // The shown number is the question's position in the list plus one.
        index = list.indexOf(question);
        ((TextView) findViewById(R.id.test_question)).setText((index + 1) + ". " + question.getQuestion());
        // The first four radio buttons take the question's first four options.
        for (int i = 0; i < 4; i++) ((RadioButton) options.getChildAt(i)).setText(question.getOptions()[i]);
        String answer = paper.getAnswers().get(question.getId());
        // A saved "2" re-checks the second button. That fires the change listener, which writes
        // the same answer back.
        if (answer != null) ((RadioButton) options.getChildAt(Integer.parseInt(answer) - 1)).setChecked(true);
    }

    /** The server has the attempt (EndTestAttemptCallback): the paper is done and its result shows. */
    public void finishAttempt() {
        showEmptyView();
        paper.setCompleted(true);
        testViewModel.saveTestPaper(title, paper);
        // Status 3 is what onCreate checks to show the result instead of the questions.
        testViewModel.setTestStatus(3);
        showResult();
    }

    private void showResult() {
        findViewById(R.id.test_options).setVisibility(View.GONE);
        findViewById(R.id.test_next).setVisibility(View.GONE);
        findViewById(R.id.test_submit).setVisibility(View.GONE);
        // The answer controls are hidden before the result arrives. The callback then fills the
        // score line and adds a rank button that gives RankActivity the test id, the marks and the
        // series id.
        testViewModel.fetchResult(this, title, attempt -> {
            ((TextView) findViewById(R.id.test_result)).setText(getString(R.string.test_score, String.valueOf(attempt.getMarks()),
                    attempt.getCorrect(), attempt.getIncorrect(), attempt.getUnattempted()));
            Button rank = findViewById(R.id.test_rank);
            rank.setVisibility(View.VISIBLE);
            rank.setOnClickListener(v -> startActivity(new Intent(this, RankActivity.class).putExtra("test_id", Integer.parseInt(title.getId()))
                    .putExtra("marks", attempt.getMarks()).putExtra("test_series_id", title.getTest_series_id())));
        });
    }
}
