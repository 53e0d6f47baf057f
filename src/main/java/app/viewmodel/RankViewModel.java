/*
 * Sends a test or quiz score, with the signed-in user's id, to the server. Both requests hand
 * their reply to a new RankCallback for the QuizView.
 */
package app.viewmodel;

import android.app.Application;

import app.view.QuizView;

/** The user's rank among everyone who took a test or quiz, as the server ranks the marks given. */
public class RankViewModel extends BaseViewModel {
    public RankViewModel(Application application) {
        super(application);
    }

    public void fetchTestRank(QuizView view, int testId, double marks, String testSeriesId) {
        api.getTestRank(testId, session.getUserId(), marks, testSeriesId).enqueue(new RankCallback(view, this));
    }

    public void fetchQuizRank(QuizView view, int quizId, int marks, int maxMarks) {
        api.getQuizRank(quizId, session.getUserId(), marks, maxMarks).enqueue(new RankCallback(view, this));
    }
}
