/*
 * Extends BaseView with one callback that receives a TestSeriesSubjectDataModel list.
 */
package app.view;

import com.appx.core.model.TestSeriesSubjectDataModel;

import java.util.List;

public interface TestSeriesSubjectView extends BaseView {
    void showTestSeriesSubjects(List<TestSeriesSubjectDataModel> list);
}
