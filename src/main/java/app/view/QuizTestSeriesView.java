/*
 * Extends BaseView with quiz test series list, single-item, empty and loading callbacks, plus
 * separate list and single callbacks for TestSeriesModel.
 */
package app.view;

import com.appx.core.model.QuizTestSeriesDataModel;
import com.appx.core.model.TestSeriesModel;

import java.util.List;

public interface QuizTestSeriesView extends BaseView {
    void showQuizTestSeries(List<QuizTestSeriesDataModel> list);

    void showQuizTestSeriesEmpty();

    void showQuizTestSeriesLoading();

    /**
     * The TestSeriesModel pair below is a second model type alongside QuizTestSeriesDataModel, so
     * an implementer must handle both.
     */
    void showTestSeries(TestSeriesModel testSeriesModel);

    void showTestSeriesList(List<TestSeriesModel> list);

    void showQuizTestSeriesItem(QuizTestSeriesDataModel quizTestSeriesDataModel);
}
