/*
 * Runs a quiz. currentIndex steps through the question list, each question is published on
 * currentQuestionLiveData, and finishedLiveData becomes true once the last question is passed.
 * recordAnswer stores one response per question id and then advances. submitQuiz sends all stored
 * responses as JSON. recordAnswer must run while currentQuestionLiveData holds the question being
 * answered, because it reads that question's id and answer.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.appx.core.model.AttemptType;
import com.appx.core.model.QuizQuestionResponseModel;
import com.appx.core.model.QuizQuestionsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.logging.Logger;
import app.view.BaseView;
import app.view.QuizTitleView;
import com.appx.core.model.QuizSolutionResponseModel;
import com.google.gson.Gson;
import listener.QuizQuestionsView;

public class QuizViewModel extends BaseViewModel2 {
    /**
     * nextQuestion pre-increments this index, so starting from 0 the first question it publishes
     * is at index 1.
     */
    public int currentIndex;
    public int selectedIndex = -1;
    public List<QuizQuestionResponseModel> responses = new ArrayList<>();
    public MutableLiveData<QuizQuestionsModel> currentQuestionLiveData;
    public MutableLiveData<Boolean> finishedLiveData;
    // Maps attempt type to the list of questions for that type
    public HashMap<AttemptType, List<QuizQuestionsModel>> answersByAttempt = new HashMap<>();

    public QuizViewModel(Application application) {
        super(application);
        finishedLiveData = new MutableLiveData<>();
        currentQuestionLiveData = new MutableLiveData<>();
    }

    public void nextQuestion(List<QuizQuestionsModel> quizQuestionsModelList) {
        // With 5 questions, currentIndex 3 advances to 4 and publishes it. At 4, which is size -
        // 1, the quiz finishes instead. An empty list finishes at once.
        if (quizQuestionsModelList.isEmpty() || currentIndex >= quizQuestionsModelList.size() - 1) {
            finishQuiz();
        } else {
            finishedLiveData.setValue(false);
            QuizQuestionsModel question = quizQuestionsModelList.get(++currentIndex);
            currentQuestionLiveData.setValue(question);
        }
    }

    public void finishQuiz() {
        finishedLiveData.setValue(true);
    }

    public void fetchQuizExams(QuizTitleView view) {
        api.getQuizUniqueExams().enqueue(new QuizExamsCallback(view, this));
    }

    public void fetchQuizTitles(QuizTitleView view, String exam) {
        api.getQuizTitles(-1, session.getUserId(), exam).enqueue(new DataCallback<>(this, view, body -> view.showQuizTitleList(body.getData())));
    }

    public void fetchQuizQuestions(QuizQuestionsView view, String quizId) {
        api.getQuizQuestions(-1, Integer.parseInt(quizId)).enqueue(new QuizQuestionsCallback(view, this));
    }

    /** Sends the answers given (responses) for the server to score. */
    public void submitQuiz(BaseView view, String quizId, DataCallback.OnData<QuizSolutionResponseModel> onResult) {
        // responses is serialized by Gson in its current state, and this method does not clear it
        // afterwards.
        api.postQuizAttempt(session.getUserId(), quizId, new Gson().toJson(responses)).enqueue(new DataCallback<>(this, view, onResult));
    }

    public void recordAnswer(int correctAnswer, List<QuizQuestionsModel> quizQuestionsModelList) {
        try {
            // correctAnswer is stored as text beside the current question's getAnswer(). A null
            // current question throws here and is caught below, so nothing is recorded and the
            // quiz does not advance.
            QuizQuestionResponseModel model = new QuizQuestionResponseModel(currentQuestionLiveData.getValue().getId(), String.valueOf(correctAnswer), currentQuestionLiveData.getValue().getAnswer());
            Logger.log("QuizQuestionResponseModel : %s", model.toString());
            QuizQuestionResponseModel quizQuestionResponseModel = null;
            // Finds an earlier response with the same qid so that answering again replaces it
            // rather than adding a duplicate. If several match, the last one wins.
            for (QuizQuestionResponseModel model2 : this.responses) {
                if (model.getQid().equals(model2.getQid())) {
                    quizQuestionResponseModel = model2;
                }
            }
            for (QuizQuestionResponseModel model2 : this.responses) {
                Logger.log(model2.toString());
            }

            if (quizQuestionResponseModel != null) {
                this.responses.remove(quizQuestionResponseModel);
            }
            this.responses.add(model);
            // Every recorded answer moves to the next question or finishes the quiz.
            nextQuestion(quizQuestionsModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
