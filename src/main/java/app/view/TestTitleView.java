/*
 * Extends BaseView with display callbacks for test titles, series, subjective items and quiz
 * series, together with per-title selection and flag setters. Two methods return values, so
 * callers depend on the implementer to answer queries, not just render.
 */
package app.view;

import com.appx.core.model.QuizTestSeriesDataModel;
import com.appx.core.model.TestPaperModel;
import com.appx.core.model.TestPdfModel;
import com.appx.core.model.TestSeriesModel;
import com.appx.core.model.TestSubjectiveModel;
import com.appx.core.model.TestTitleModel;

import java.util.List;

public interface TestTitleView extends BaseView {
    void showTestTitleDetail(TestTitleModel testTitleModel);
    void showTestSeriesDetail(TestSeriesModel inquiryModel);
    /**
     * Position arrives as a plain int.
     */
    void showTestPosition(int fetchTestSeries);
    void showTestTitle(TestTitleModel lis);
    void setTestTitleSelected(TestTitleModel lis, boolean b);
    /**
     * Returns a TestPaperModel for a title, making the view, not the caller, the source of the
     * paper data.
     */
    TestPaperModel getTestPaper(TestTitleModel testTitle);
    void setTestTitleFlag(TestTitleModel lis1, boolean b);
    /**
     * Three parallel lists of different types arrive in one call, so an implementer can render
     * titles, PDFs and subjective items together.
     */
    void showTestContents(List<TestTitleModel> list1, List<TestPdfModel> list2, List<TestSubjectiveModel> list3);
    void showSubjectiveDetail(TestSubjectiveModel subjectiveModel);
    void showTestLoading();
    /**
     * Boolean query paired with the setters above; the implementer decides availability for each
     * title.
     */
    boolean isTestTitleAvailable(TestTitleModel lis);
    void setTestListEnabled(boolean flag);
    void showQuizTestSeriesDetail(QuizTestSeriesDataModel quizTestSeriesDataModel);
}
