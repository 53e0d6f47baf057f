/*
 * Picks the share action at construction: the teacher-courses adapter shares through AppUtils, and
 * the offline-center adapter shares through its callback.
 */
package app.listeners;

import android.view.View;

import app.download.OfflineCenterCoursesAdapter;
import app.download.TeacherCoursesAdapter;
import app.utils.AppUtils;

/** A course card's share button: shares the course's name. */
public final class ShareClickListener implements View.OnClickListener {
    public final Runnable share;

    public ShareClickListener(TeacherCoursesAdapter adapter, int position) {
        // position is fixed when the listener is made. If the list changes, a tap shares whatever
        // course is then at that position, or get throws if the position is past the end.
        share = () -> AppUtils.shareText(adapter.activity, adapter.courses.get(position).getCourseName());
    }

    public ShareClickListener(OfflineCenterCoursesAdapter adapter, int position) {
        share = () -> adapter.callback.showShareText(adapter.courses.get(position).getCourseName());
    }

    @Override
    public void onClick(View v) {
        share.run();
    }
}
