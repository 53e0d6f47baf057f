package listener;

import app.view.BaseView;

/** A screen that loads a quiz's questions (QuizQuestionsCallback reports its errors to it). */
public interface QuizQuestionsView extends BaseView {
}
