/*
 * View model that issues the live-doubt API calls and hands each reply to a callback built from
 * the view and the shared errors model. Fetching the form's choices checks connectivity first and
 * reports code 1001 through the base error handler when offline. Posting the end of a doubt's
 * timer has no such check.
 */
package viewmodel;

import android.app.Application;

import com.google.gson.JsonObject;

import app.view.BaseView;
import app.view.LiveDoubtView;
import app.viewmodel.BaseViewModel2;
import app.viewmodel.CourseDoubtCallback;
import app.viewmodel.CustomResponseFlagCallback;
import app.viewmodel.DefaultViewModel;

/** Live doubts of a course: the form's choices, asking (SharedClickListener case 3), and the end of a doubt's timer. */
public class LiveDoubtViewModel extends BaseViewModel2 {
    public final DefaultViewModel errors;

    public LiveDoubtViewModel(Application application) {
        super(application);
        // Created once and passed to every callback here and to AskDoubtCallback, so all replies
        // report errors through this same instance.
        errors = new DefaultViewModel(application);
    }

    public void fetchDoubtChoices(LiveDoubtView view) {
        if (isOnline()) apiService.getLiveDoubtExamSubTopics().enqueue(new CourseDoubtCallback(view, errors));
        else showError(view, 1001);
    }

    /** The teacher closed the doubt at node: tell the server; asking is allowed again once it answers. */
    public void endDoubtTimer(LiveDoubtView view, String node) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", loginManager.getUserId());
        body.addProperty("node_key", node);
        apiService.postLiveDoubtTimerEnd(body).enqueue(new CustomResponseFlagCallback(view, errors));
    }

    public void showError(BaseView view, int code) {
        handleError(view, code);
    }
}
