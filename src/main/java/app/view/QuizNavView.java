/*
 * Lets the question-number strip move the quiz to the question at the given position.
 */
package app.view;

/** The quiz screen behind the question-number strip (QuizNavAdapter). */
public interface QuizNavView {
    void jumpToQuestion(int position);
}
