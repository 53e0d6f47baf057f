/*
 * Adds no behaviour: a card click runs TeacherCourseButtonListener.onClick with the same adapter
 * and course.
 */
package app.download;

import com.appx.core.model.TeacherPaidCourseModel;

/** A teacher's course card (card): as its button. */
public class TeacherCardListener extends TeacherCourseButtonListener {
    public TeacherCardListener(TeacherCoursesAdapter adapter, TeacherPaidCourseModel course) {
        super(adapter, course);
    }
}
