package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.life.timecourses.R;

import app.utils.AppUtils;
import app.view.BaseView;

/** A recorded class's quiz: its title from the server, then the quiz opens. */
public class VideoQuizViewModel extends BaseViewModel2 {
    public VideoQuizViewModel(Application application) {
        super(application);
    }

    public void openQuizTitle(Activity activity, String quizTitleId) {
        if (AppUtils.isBlank(quizTitleId) || "0".equals(quizTitleId)) {
            Toast.makeText(activity, R.string.no_quiz_for_video, Toast.LENGTH_SHORT).show();
            return;
        }
        api.getQuizTitleById(quizTitleId, loginManager.getUserId()).enqueue(new DataCallback<>(this, (BaseView) activity,
                body -> ((BaseView) activity).showDialog(body.getData().getTitle(), activity.getString(R.string.quiz_of_this_class), 0)));
    }

    public void fetchQuiz(Activity activity, String quizTitleId) {
        openQuizTitle(activity, quizTitleId);
    }
}
