/*
 * Extends BaseView with single and list callbacks for TeacherPaidCourseModel and its own loading
 * callback.
 */
package app.view;

import com.appx.core.model.TeacherPaidCourseModel;

import java.util.List;

public interface TeacherCourseView extends BaseView {
    void showTeacherCourse(TeacherPaidCourseModel courseModel);

    void showTeacherCoursesLoading();

    void showTeacherCourses(List<TeacherPaidCourseModel> teacherPaidCourseArrayList);
}
