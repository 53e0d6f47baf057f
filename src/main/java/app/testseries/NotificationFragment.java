/*
 * Sets the inherited classId to 1 in its constructor, before any fetch reads it.
 */
package app.testseries;

/** The home screen's notifications (MainActivityClickListener type 1): the job vacancies (category 1). */
public class NotificationFragment extends JobNotificationFragment {
    public NotificationFragment() {
        classId = 1;
    }
}
