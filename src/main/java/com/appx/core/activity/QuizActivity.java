/*
 * Drills down from quiz exams to an exam's quiz titles to a single quiz. One ListView is reused
 * for both lists, and QuizFragment replaces it at the end. QuizViewModel answers fetchQuizExams
 * through showQuizExams and fetchQuizTitles through showQuizTitleList. Each list's click listener
 * captures that list's own rows or titles, so positions match what is shown. A "quiz_title" extra
 * skips straight to a quiz.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.QuizExam;
import com.appx.core.model.QuizTitleModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.MainPaymentActivity;
import app.testseries.QuizFragment;
import app.view.QuizTitleView;
import app.viewmodel.QuizViewModel;

/** Quizzes: the exams, then an exam's quizzes, then the quiz picked (QuizFragment). */
public class QuizActivity extends MainPaymentActivity implements QuizTitleView {
    private QuizViewModel quizViewModel;
    private ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        list = findViewById(R.id.quiz_list);
        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        quizViewModel.fetchQuizExams(this);
        // Gson returns null for an absent extra, so the jump happens only when a caller sent the
        // JSON. The savedInstanceState check keeps a recreated activity from replacing the
        // fragment the fragment manager restores.
        QuizTitleModel picked = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("quiz_title"), QuizTitleModel.class);
        if (picked != null && savedInstanceState == null) showQuizTitle(picked); // a class's quiz (VideoQuizViewModel)
    }

    /** null when they could not be loaded (the error has been shown). */
    @Override
    public void showQuizExams(List<? extends QuizExam> exams) {
        if (exams == null) return;
        List<String> rows = new ArrayList<>();
        for (QuizExam exam : exams) rows.add(exam.getExam());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // fetchQuizTitles receives the exam's name, the same text shown in the row, so two exams
        // with the same name load the same titles.
        list.setOnItemClickListener((parent, view, position, id) -> quizViewModel.fetchQuizTitles(this, rows.get(position)));
    }

    @Override
    public void showQuizTitleList(List<? extends QuizTitleModel> titles) {
        List<String> rows = new ArrayList<>();
        for (QuizTitleModel title : titles) rows.add(title.getTitle());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The titles list is captured, so a tapped row maps to the model at the same position in
        // the list just shown.
        list.setOnItemClickListener((parent, view, position, id) -> showQuizTitle(titles.get(position)));
    }

    @Override
    public void showQuizTitleGroups(List<? extends QuizTitleModel> titles) {
        // Grouped titles are shown as one flat list.
        showQuizTitleList(titles);
    }

    @Override
    public void showQuizTitle(QuizTitleModel quizTitle) {
        // The list is only hidden, and the fragment fills quiz_container in its place.
        list.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.quiz_container, QuizFragment.newInstance(quizTitle.getId())).commit();
    }

    @Override
    public void showQuizTitleDetail(QuizTitleModel quizTitle) {
        showQuizTitle(quizTitle);
    }
}
