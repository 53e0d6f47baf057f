/*
 * Drives a live-quiz panel inside a player activity. show draws the current question with one
 * button per option; a tap calls answer, which records the choice in LiveQuizViewModel and redraws
 * through show. All per-quiz state (current quiz id, last answered question, chosen option,
 * right-answer count) lives in the view model, so the panel holds only views. end clears the
 * question but keeps the score line.
 */
package app.download;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appx.core.model.LiveQuizResponseModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.LiveQuizViewModel;

/**
 * The live quiz of a live player (layout live_quiz), for its LiveQuizView calls. A new quiz starts
 * the right-answer count again; one answer per question, a right one counts and is recorded.
 */
public final class LiveQuizPanel {
    public final LinearLayout layout, options;
    public final TextView question, score;
    private final Activity activity;
    private final LiveQuizViewModel viewModel;

    public LiveQuizPanel(Activity activity, LiveQuizViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        // The views are looked up once in the activity, so its content view must already contain
        // the quiz layout when the panel is built.
        layout = activity.findViewById(R.id.quiz_layout);
        options = activity.findViewById(R.id.quiz_options);
        question = activity.findViewById(R.id.quiz_question);
        score = activity.findViewById(R.id.quiz_score);
    }

    /** The quiz's current question; one already answered here shows the answer given and takes no other. */
    public void show(LiveQuizResponseModel current) {
        // Ids are compared as strings. A different quiz resets the count to 0 before the score is
        // drawn below.
        if (!String.valueOf(current.getQuizId()).equals(viewModel.getCurrentLiveQuizId())) {
            viewModel.setCurrentLiveQuizId(current.getQuizId());
            viewModel.setRightAnswerCount(0);
        }
        // Only the last answered question id is kept, so answered is true just for that one
        // question.
        boolean answered = String.valueOf(current.getQuestionId()).equals(viewModel.getLastQuestionId());
        layout.setVisibility(View.VISIBLE);
        question.setText(current.getQuestion());
        score.setText(activity.getString(R.string.live_score, viewModel.getRightAnswerCount()));
        options.removeAllViews();
        // A null option list draws no buttons, leaving only the question and the score.
        List<String> choices = current.getOptions() != null ? current.getOptions() : new ArrayList<>();
        for (int i = 0; i < choices.size(); i++) {
            Button option = new Button(activity);
            option.setText(choices.get(i));
            option.setEnabled(!answered);
            // The chosen option is the one matching the stored index, e.g. stored 2 marks the
            // third button.
            option.setSelected(answered && i == viewModel.getLastSelectedAnswer());
            // Copied into an effectively final local because the lambda cannot capture the loop
            // variable i.
            int choice = i;
            option.setOnClickListener(v -> answer(current, choice));
            options.addView(option);
        }
    }

    void answer(LiveQuizResponseModel current, int choice) {
        viewModel.setLastQuestionId(current.getQuestionId());
        // The chosen index is stored under this key through the view model's editor and committed
        // at once, before show below reads the last selected answer.
        viewModel.editor.putInt("LIVE_QUIZ_LAST_SELECTED_ANSWER", choice).commit();
        boolean right = choice == current.getAnswer();
        // Only right answers raise the count and are sent by submitAnswer. A wrong one is still
        // recorded, so the question locks either way.
        if (right) {
            viewModel.setRightAnswerCount(viewModel.getRightAnswerCount() + 1);
            viewModel.submitAnswer(current.getQuizId(), current.getQuestionId());
        }
        Toast.makeText(activity, right ? R.string.right_answer : R.string.wrong_answer, Toast.LENGTH_SHORT).show();
        // Redrawing the same question now finds it answered, which disables every option and marks
        // the chosen one.
        show(current);
    }

    /** The quiz is over: its question goes, the score stays (if a quiz ran). */
    public void end() {
        options.removeAllViews();
        question.setText("");
        // The id "-1" is read as no quiz having run, so the panel hides; otherwise it stays
        // visible to keep showing the score.
        layout.setVisibility("-1".equals(viewModel.getCurrentLiveQuizId()) ? View.GONE : View.VISIBLE);
    }
}
