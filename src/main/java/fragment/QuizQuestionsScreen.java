/*
 * Adds, on top of QuizQuestionsView's error callbacks, the one call that delivers the questions,
 * so implementers must check the list for null.
 */
package fragment;

import com.appx.core.model.QuizQuestionsModel;

import java.util.List;

import listener.QuizQuestionsView;

/** The quiz-playing screen: it gets the quiz's questions, or null when they could not be loaded. */
public interface QuizQuestionsScreen extends QuizQuestionsView {
    void showQuizQuestions(List<QuizQuestionsModel> questions);
}
