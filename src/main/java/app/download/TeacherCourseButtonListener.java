/*
 * Keeps one adapter and one course and, on click, hands that course to the adapter's listener
 * through showTeacherCourse. The card and details subclasses reuse this handler unchanged.
 */
package app.download;

import android.view.View;

import com.appx.core.model.TeacherPaidCourseModel;

/** A teacher's course card button: the screen shows (opens or offers to buy) the course. */
public class TeacherCourseButtonListener implements View.OnClickListener {
    public final TeacherCoursesAdapter adapter;
    public final TeacherPaidCourseModel course;

    public TeacherCourseButtonListener(TeacherCoursesAdapter adapter, TeacherPaidCourseModel course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener is read at click time, not at construction, so the listener present on
        // the adapter when the tap happens is the one called.
        adapter.listener.showTeacherCourse(course);
    }
}
