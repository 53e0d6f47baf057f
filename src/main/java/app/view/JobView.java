/*
 * Implemented by screens that show job notifications; each showJobs call hands over the jobs just
 * fetched.
 */
package app.view;

import com.appx.core.model.JobNotification;

import java.util.List;

/** A list of job notifications, filled page by page. */
public interface JobView extends BaseView {
    void showJobs(List<? extends JobNotification> jobs);
}
