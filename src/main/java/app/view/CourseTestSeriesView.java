/*
 * Extends BaseView with one list callback and a no-argument callback for the empty case.
 */
package app.view;

import com.appx.core.model.CourseTestSeriesDataModel;

import java.util.List;

public interface CourseTestSeriesView extends BaseView {
    void showCourseTestSeries(List<CourseTestSeriesDataModel> list);

    void showCourseTestSeriesEmpty();
}
