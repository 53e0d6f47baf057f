/*
 * Draws a quiz's question navigator as numbered cells, one per question, styled by whether the
 * question has an answer and whether it is the current question. On each bind it scans the
 * responses for ones whose qid equals the question id; no match, or an option of "0", counts as
 * unattempted. The current question's cell is bold, and when it has an answer the adapter calls
 * selectOption on the listener, cast to QuizFragment, so the fragment shows the stored choice.
 * Each cell gets a QuizNavClickListener carrying its model and position.
 */
package app.download;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.appx.core.model.QuizQuestionResponseModel;
import com.appx.core.model.QuizQuestionsModel;
import com.life.timecourses.R;

import java.util.List;

import app.testseries.QuizFragment;
import app.view.QuizNavView;
import bindings.ProgressViews;
import app.logging.Logger;

public class QuizNavAdapter extends RecyclerView.Adapter {
    public List<QuizQuestionsModel> questions;
    public Activity activity;

    public List<QuizQuestionResponseModel> responses;
    /**
     * Compared by id on every bind, so it and its id must be non-null; a change of current
     * question only shows once rows are rebound.
     */
    public QuizQuestionsModel currentQuestion;

    public QuizNavView listener;
    public QuizNavAdapter(Activity activity, QuizNavView listener, List<QuizQuestionsModel> questionsModel, List<QuizQuestionResponseModel> responses, QuizQuestionsModel currentQuestion) {
        this.questions = questionsModel;
        this.activity = activity;
        this.listener = listener;
        this.responses = responses;
        this.currentQuestion = currentQuestion;
    }

    public static class QuizNavViewHolder extends RecyclerView.ViewHolder {
        public ProgressViews binding;

        public QuizNavViewHolder(ProgressViews binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuizNavViewHolder quizNavViewHolder = (QuizNavViewHolder) holder;

        QuizQuestionsModel model = this.questions.get(position);

        QuizQuestionResponseModel selectedModel = null;

        // There is no break, so with duplicate responses for one question the last one wins, and
        // every bind scans the whole list.
        for (QuizQuestionResponseModel responseModel : responses) {
            if (model.getId().equals(responseModel.getQid())) {
                Logger.log("Attempt : "+responseModel.toString());
                selectedModel = responseModel;
            }
        }

        ((TextView) quizNavViewHolder.binding.questionNumber).setText(String.valueOf(position + 1));
        // Four styles: unattempted current (black text), unattempted (grey), attempted current and
        // attempted (both white).
        if (selectedModel == null || "0".equals(selectedModel.getOption())) {
            ((TextView) quizNavViewHolder.binding.questionNumber).setBackgroundResource(currentQuestion.getId().equals(model.getId()) ? R.drawable.unattempted_current_drawable : R.drawable.unattempted_drawable);
            ((TextView) quizNavViewHolder.binding.questionNumber).setTextColor(Color.parseColor(currentQuestion.getId().equals(model.getId()) ? "#000000" : "#818080"));
        } else {
            ((TextView) quizNavViewHolder.binding.questionNumber).setBackgroundResource(currentQuestion.getId().equals(model.getId()) ? R.drawable.attempted_current_drawable : R.drawable.attempted_drawable);
            ((TextView) quizNavViewHolder.binding.questionNumber).setTextColor(Color.WHITE);
            // Binding the current answered cell also selects the option in the fragment, so this
            // runs again on every rebind of that row. Example: option "3" leads to
            // selectOption(3); the option must be a numeric string or parseInt throws.
            if (currentQuestion.getId().equals(model.getId())) {
                ((QuizFragment) this.listener).selectOption(Integer.parseInt(selectedModel.getOption()));
            }
        }
        // Bold is cleared explicitly because a recycled cell may have been the current one before.
        if (currentQuestion.getId().equals(model.getId())) {
            ((TextView) quizNavViewHolder.binding.questionNumber).setTypeface(((TextView) quizNavViewHolder.binding.questionNumber).getTypeface(), Typeface.BOLD);
        } else {
            ((TextView) quizNavViewHolder.binding.questionNumber).setTypeface(null);
        }

        ((RelativeLayout) quizNavViewHolder.binding.container).setOnClickListener(new QuizNavClickListener(this, model, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.element_quiz_nav, parent, false);
        // The root must be a RelativeLayout; it is passed twice to ProgressViews, as root and as
        // the clickable container.
        RelativeLayout container = (RelativeLayout) view;
        TextView questionNumber = ViewBindings.findChildViewById(view, R.id.question_number);
        if (questionNumber == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.question_number)));
        }
        ProgressViews binding = new ProgressViews(container, container, questionNumber);

        return new QuizNavViewHolder(binding);
    }

}
