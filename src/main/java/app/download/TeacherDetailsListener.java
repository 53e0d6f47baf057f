/*
 * Adds no behaviour: a click on the details view runs TeacherCourseButtonListener.onClick for the
 * same course.
 */
package app.download;

import com.appx.core.model.TeacherPaidCourseModel;

/** A teacher's course card (view details): as its button. */
public class TeacherDetailsListener extends TeacherCourseButtonListener {
    public TeacherDetailsListener(TeacherCoursesAdapter adapter, TeacherPaidCourseModel course) {
        super(adapter, course);
    }
}
