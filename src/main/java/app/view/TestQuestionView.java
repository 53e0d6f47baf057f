package app.view;

import com.appx.core.model.TestQuestionModel;

import java.util.List;

/**
 * Standalone, not a BaseView: one callback that passes the current question, the full list and a
 * seconds count.
 */
public interface TestQuestionView {
    void showQuestion(TestQuestionModel question, List<TestQuestionModel> list, int seconds);
}
