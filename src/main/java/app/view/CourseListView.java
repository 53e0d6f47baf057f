/*
 * Extends BaseView with a full-list callback, a separate filtered-list callback, a single-course
 * callback, and course-specific loading and empty callbacks.
 */
package app.view;

import com.appx.core.model.CourseModel;

import java.util.List;

public interface CourseListView extends BaseView {
    void showCoursesLoading();
    void showCoursesEmpty();
    void showCourses(List<CourseModel> arrayList);
    void showFilteredCourses(List<CourseModel> arrayList);
    void showCourse(CourseModel course);
}
