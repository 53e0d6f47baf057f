/*
 * Fetches one test's subjective result for the signed-in user and hands the reply, together with
 * the view, to TestSubjectiveCallback.
 */
package app.viewmodel;

import android.app.Application;

import app.view.SubjectiveTestView;

/** A subjective test's screen (TestSubjectiveActivity): the answer sheet it has on the server. */
public class UploadViewModel extends TestSubjectiveViewModel {
    public UploadViewModel(Application application) {
        super(application);
    }

    /** The user's last uploaded answer sheet for the test; TestSubjectiveCallback keeps it and shows the test. */
    public void fetchSubjectiveResult(SubjectiveTestView view, String testId) {
        // The user id is read from session on every call; enqueue returns at once and the callback
        // runs when the reply arrives.
        api.getTestSubjectiveResults(session.getUserId(), testId).enqueue(new TestSubjectiveCallback(this, view));
    }
}
