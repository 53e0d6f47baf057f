/*
 * Extends BaseView with a boolean loading setter and a QuizTitleModel detail callback.
 */
package app.view;

import com.appx.core.model.QuizTitleModel;

public interface QuizDetailView extends BaseView {
    void setQuizLoading(boolean response);
    void showQuizDetail(QuizTitleModel title);
}
