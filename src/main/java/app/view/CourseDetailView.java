/*
 * Extends BaseView with a detail callback plus course-specific loading, empty and error callbacks
 * kept apart from BaseView's own.
 */
package app.view;

import com.appx.core.model.CourseModel;

public interface CourseDetailView extends BaseView {
    void showCourseDetail(CourseModel courseModel);
    void showCourseLoading();
    void hideCourseLoading();
    void showCourseEmpty();
    void showCourseError();
}
