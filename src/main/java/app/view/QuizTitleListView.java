package app.view;

import com.appx.core.model.QuizTitleModel;

import java.util.List;

/**
 * Extends BaseView with one wildcard callback that accepts lists of QuizTitleModel subtypes.
 */
public interface QuizTitleListView extends BaseView {
    void showQuizTitles(List<? extends QuizTitleModel> titleModels);
}
