/*
 * Builds a query map keyed by exam id for each of two server calls and sends the replies to two
 * different callbacks, both of which report to the same YoutubeClassView.
 */
package app.viewmodel;

import android.app.Application;

import java.util.HashMap;

import app.view.YoutubeClassView;

/** Loads an exam's free YouTube classes and its subjects for a YoutubeClassView (D8). */
public class YoutubeClassPresenter extends BaseViewModel2 {
    public YoutubeClassPresenter(Application application) {
        super(application);
    }

    public void fetchFreeClasses(String examId, YoutubeClassView view) {
        HashMap<String, String> query = new HashMap<>();
        query.put("exam", examId);
        // Only this request adds a "type" key; fetchSubjects sends the exam alone.
        query.put("type", "0");
        api.getYoutubeClassbyExamandType(query).enqueue(new YoutubeClassCallback(this, view));
    }

    public void fetchSubjects(String examId, YoutubeClassView view) {
        HashMap<String, String> query = new HashMap<>();
        query.put("exam", examId);
        api.getYoutuberesponseapi(query).enqueue(new YoutubeClassStudyCallback(this, view));
    }
}
