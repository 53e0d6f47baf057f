/*
 * Handles clicks on the four parts of an offline-centre course card. Every action ends in the same
 * call, which hands the course to the adapter's listener.
 */
package app.download;

import android.view.View;

import com.appx.core.model.OfflineCenterCourseModel;

/** An offline-centre course card's EMI label (0), button (1), card (2) or details (3): the screen shows the course. */
public final class CourseClickListener implements View.OnClickListener {
    public final OfflineCenterCoursesAdapter adapter;
    public final OfflineCenterCourseModel course;
    public final int action;

    /**
     * action is stored with the course, but onClick reads only the adapter and course.
     */
    public CourseClickListener(OfflineCenterCoursesAdapter adapter, OfflineCenterCourseModel course, int action) {
        this.adapter = adapter;
        this.course = course;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.showOfflineCourse(course);
    }
}
