package app.view;

import com.appx.core.model.QuizExam;
import com.appx.core.model.QuizTitleModel;

import java.util.List;

/**
 * Extends BaseView with wildcard list callbacks for title groups, title lists and exams, plus two
 * single-title callbacks.
 */
public interface QuizTitleView extends BaseView {
    void showQuizTitleGroups(List<? extends QuizTitleModel> list);

    void showQuizTitleList(List<? extends QuizTitleModel> list);

    /**
     * Two callbacks take one QuizTitleModel; which one fires is left to the caller, since both
     * share the same signature.
     */
    void showQuizTitle(QuizTitleModel quizTitle);

    void showQuizExams(List<? extends QuizExam> list);

    void showQuizTitleDetail(QuizTitleModel quizTitleModel);
}
