/*
 * Handles a tap on a teacher course: it logs the course, asks the presenter's view to show it,
 * then has the presenter's host refresh its courses, in that order.
 */
package app.download;

import android.view.View;

import com.appx.core.model.TeacherPaidCourseModel;

import app.logging.Logger;

public class TeacherCourseClickListener implements View.OnClickListener {

    public final TeacherCoursePresenter parent;
    public final TeacherPaidCourseModel course;

    public TeacherCourseClickListener(TeacherCoursePresenter parent, TeacherPaidCourseModel course) {
        this.parent = parent;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        Logger.log(this.course.toString());
        this.parent.view.showTeacherCourse(this.course);
        parent.host.refreshCourses();
    }
}
