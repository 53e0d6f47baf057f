/*
 * Loads a quiz's questions, then shows one at a time from the view model's
 * currentQuestionLiveData. The horizontal QuizNavAdapter strip follows the current question and
 * can jump to any question. Next and Finish both go through recordAnswer. When the view model sets
 * finishedLiveData, the answers are submitted and showResult replaces the options with the score,
 * a rank button and one FullSolutionFragment per question. The view model keeps the current index
 * and the responses, and this fragment reads and sets both.
 */
package app.testseries;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.QuizQuestionResponseModel;
import com.appx.core.model.QuizQuestionsModel;
import com.appx.core.model.QuizSolutionResponseModel;
import com.life.timecourses.R;

import java.util.List;

import app.download.QuizNavAdapter;
import app.view.QuizNavView;
import app.viewmodel.QuizViewModel;
import fragment.QuizQuestionsScreen;

/**
 * Plays a quiz ("quizId"): a question at a time with the question-number strip; Next records the option picked
 * (QuizViewModel) and moves on, the last one (or Submit) sends the answers. The server's score, the rank button
 * and each question's solution (FullSolutionFragment) follow.
 */
public class QuizFragment extends BaseFragment implements QuizQuestionsScreen, QuizNavView {
    private QuizViewModel quizViewModel;
    /**
     * Null until the first successful load; the Next, Finish and jump handlers assume it is set.
     */
    private List<QuizQuestionsModel> questions;
    /**
     * Null until questions load; show checks it to ignore a question delivered before the strip
     * exists.
     */
    private QuizNavAdapter navAdapter;
    /**
     * Expected to hold exactly four RadioButtons in option order.
     */
    private RadioGroup options;

    public static QuizFragment newInstance(String quizId) {
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putString("quizId", quizId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        options = view.findViewById(R.id.quiz_options);
        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        // Tied to the view's lifecycle, so a recreated view re-observes without leaving the old
        // observer active.
        quizViewModel.currentQuestionLiveData.observe(getViewLifecycleOwner(), this::show);
        quizViewModel.finishedLiveData.observe(getViewLifecycleOwner(), finished -> {
            if (finished) { // once: a recreated screen sees the stored value again and would send the answers twice
                // Reset before submit so the stored true cannot trigger a second send.
                quizViewModel.finishedLiveData.setValue(false);
                submit();
            }
        });
        view.findViewById(R.id.quiz_next).setOnClickListener(v -> quizViewModel.recordAnswer(selectedOption(), questions));
        view.findViewById(R.id.quiz_finish).setOnClickListener(v -> {
            // Moving the index to the last question first makes this record count as the final
            // answer, whatever question is shown.
            quizViewModel.currentIndex = questions.size() - 1;
            quizViewModel.recordAnswer(selectedOption(), questions);
        });
        // The loading state stays until showQuizQuestions clears it.
        showLoading();
        quizViewModel.fetchQuizQuestions(this, requireArguments().getString("quizId"));
    }

    /** null when they could not be loaded (the error has been shown). */
    @Override
    public void showQuizQuestions(List<QuizQuestionsModel> list) {
        // Cleared first, so a failed or empty load still removes the loading state; an empty list
        // keeps the previous questions.
        showEmptyView();
        if (list == null || list.isEmpty()) return;
        questions = list;
        // Shares the view model's responses list, so answers recorded later show in the strip
        // without being copied.
        navAdapter = new QuizNavAdapter(requireActivity(), this, list, quizViewModel.responses, list.get(0));
        RecyclerView nav = requireView().findViewById(R.id.quiz_nav);
        nav.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        nav.setAdapter(navAdapter);
        // The index is reset before the first question is posted, so Next starts from question 1.
        quizViewModel.currentIndex = 0;
        quizViewModel.currentQuestionLiveData.setValue(list.get(0));
    }

    private void show(QuizQuestionsModel question) {
        if (navAdapter == null) return; // a recreated screen: the questions are being loaded again
        ((TextView) requireView().findViewById(R.id.quiz_question)).setText(question.getQuestion());
        String[] texts = {question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
        options.clearCheck();
        // The four option texts fill the four buttons by position; clearCheck first keeps the last
        // question's pick from carrying over.
        for (int i = 0; i < 4; i++) ((RadioButton) options.getChildAt(i)).setText(texts[i]);
        navAdapter.currentQuestion = question;
        navAdapter.notifyDataSetChanged();
    }

    /** 1-4, 0 when none is picked. */
    private int selectedOption() {
        // With nothing checked the id is -1, the lookup gives null and indexOfChild gives -1, so
        // the result is 0; the third button has index 2 and gives 3.
        return options.indexOfChild(options.findViewById(options.getCheckedRadioButtonId())) + 1;
    }

    /** Checks the option answered before for the current question (QuizNavAdapter). */
    public void selectOption(int option) {
        ((RadioButton) options.getChildAt(option - 1)).setChecked(true);
    }

    @Override
    public void jumpToQuestion(int position) {
        // Setting the index before posting keeps recordAnswer pointed at the question now shown.
        quizViewModel.currentIndex = position;
        quizViewModel.currentQuestionLiveData.setValue(questions.get(position));
    }

    private void submit() {
        showLoading();
        // The result arrives through showResult as a callback, not through an observer.
        quizViewModel.submitQuiz(this, requireArguments().getString("quizId"), this::showResult);
    }

    private void showResult(QuizSolutionResponseModel solution) {
        showEmptyView();
        View view = requireView();
        view.findViewById(R.id.quiz_options).setVisibility(View.GONE);
        view.findViewById(R.id.quiz_next).setVisibility(View.GONE);
        view.findViewById(R.id.quiz_finish).setVisibility(View.GONE);
        // The cast truncates: marks of 7.5 show as 7, and the maximum shown is the question count.
        int marks = (int) solution.getData().getMarks();
        ((TextView) view.findViewById(R.id.quiz_score)).setText(getString(R.string.quiz_score, marks, questions.size()));
        Button rank = view.findViewById(R.id.quiz_rank);
        rank.setVisibility(View.VISIBLE);
        rank.setOnClickListener(v -> startActivity(new Intent(getActivity(), RankActivity.class)
                .putExtra("quiz_id", Integer.parseInt(requireArguments().getString("quizId"))).putExtra("marks", marks).putExtra("max_marks", questions.size())));
        for (QuizQuestionsModel question : questions) {
            // Each question first counts as unanswered ("0"); the last matching response wins when
            // several share its id.
            question.setSelectedOption("0");
            for (QuizQuestionResponseModel response : quizViewModel.responses)
                if (response.getQid().equals(question.getId())) question.setSelectedOption(response.getOption());
            // One solution fragment per question, added in question order into quiz_solutions.
            getChildFragmentManager().beginTransaction().add(R.id.quiz_solutions, new FullSolutionFragment(question)).commit();
        }
    }
}
