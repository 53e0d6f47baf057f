/*
 * Opens a recorded class's quiz: a blank or "0" id ends in a short toast, any other id is fetched
 * from the server, and the returned data goes to QuizActivity as JSON under "quiz_title".
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import com.appx.core.activity.QuizActivity;
import com.google.gson.Gson;
import com.life.timecourses.R;

import app.utils.AppUtils;
import app.view.BaseView;

/** A recorded class's quiz: its title from the server, then the quiz opens (QuizActivity). */
public class VideoQuizViewModel extends BaseViewModel2 {
    public VideoQuizViewModel(Application application) {
        super(application);
    }

    public void openQuizTitle(Activity activity, String quizTitleId) {
        if (AppUtils.isBlank(quizTitleId) || "0".equals(quizTitleId)) {
            Toast.makeText(activity, R.string.no_quiz_for_video, Toast.LENGTH_SHORT).show();
            return;
        }
        // The activity is cast to BaseView for the callback, so callers must pass an activity that
        // implements it, or this line throws ClassCastException before any request is queued.
        api.getQuizTitleById(quizTitleId, loginManager.getUserId()).enqueue(new DataCallback<>(this, (BaseView) activity,
                body -> activity.startActivity(new Intent(activity, QuizActivity.class).putExtra("quiz_title", new Gson().toJson(body.getData())))));
    }

    /**
     * Only delegates, so both entry points share the same blank and "0" checks.
     */
    public void fetchQuiz(Activity activity, String quizTitleId) {
        openQuizTitle(activity, quizTitleId);
    }
}
