/*
 * Requests the remaining live classes of a course and passes the reply to LiveUpcomingCallback.
 * Offline, it reports code 1001 instead.
 */
package app.viewmodel;

import android.app.Application;

import app.view.LiveUpcomingView;

/** A course's live classes (live now, to come, recorded) for LiveUpcomingCallback. */
public class LiveUpcomingViewModel extends BaseViewModel2 {
    public LiveUpcomingViewModel(Application application) {
        super(application);
    }

    public void fetchUpcoming(String courseId, LiveUpcomingView view) {
        if (!isOnline()) {
            handleError(view, 1001);
            return;
        }
        // params is shared state, so it is cleared first to keep earlier keys out of this request.
        params.clear();
        params.put("start", "-1");
        params.put("courseid", courseId);
        api.getLiveUpcomingCourseReamincingClasses(params).enqueue(new LiveUpcomingCallback(this, view));
    }
}
