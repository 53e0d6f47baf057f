/*
 * Extends BaseView with a single-course callback plus teacher-specific loading, hide, empty and
 * error callbacks.
 */
package app.view;

import com.appx.core.model.TeacherPaidCourseModel;

public interface TeacherPaidCourseView extends BaseView {
    void showTeacherPaidCourse(TeacherPaidCourseModel course);

    void showTeacherLoading();

    void hideTeacherLoading();

    void showTeacherEmpty();

    void showTeacherError();
}
