/*
 * Keeps the test-series flow in SharedPreferences so separate screens can share it. That state
 * covers the picked series, the picked title and its sections, a subjective test, the test status,
 * and one JSON paper per title keyed by TEST_PAPER_ plus the title id. Nested server calls go
 * through DataCallback. The fetched titles are the only state held in memory, and they are
 * replaced on each fetch.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.QuizTestSeriesDataModel;
import com.appx.core.model.TestPaperModel;
import com.appx.core.model.TestPdfModel;
import com.appx.core.model.TestSubjectiveModel;
import com.appx.core.model.TestTitleModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.view.TestSeriesSubjectView;
import app.view.TestTitleView;

/**
 * The quiz test-series page: the series picked, its subjects and titles, and the phone's test papers
 * (one per title attempted, kept in the preferences under TEST_PAPER_<title id>).
 */
public class TestSeriesViewModel extends BaseViewModel {
    /**
     * getTestTitles returns this same list object, which fetchTestTitles clears and refills, so a
     * holder of it sees each new fetch.
     */
    private final List<TestTitleModel> testTitles = new ArrayList<>();

    public TestSeriesViewModel(Application application) {
        super(application);
    }

    /** Finds the series with this id on the server, keeps it as the picked one, then shows its subjects. */
    public void selectQuizTestSeries(TestSeriesSubjectView view, String id) {
        api.getQuizTestSeries(-1).enqueue(new DataCallback<>(this, view, body -> {
            for (QuizTestSeriesDataModel series : body.getData())
                if (series.getId().equals(id) || id == null) {
                    prefsEditor.putString("SELECTED_QUIZ_TEST_SERIES", new Gson().toJson(series)).commit();
                    api.getTestSeriesSubjects(series.getId()).enqueue(new DataCallback<>(this, view,
                            subjects -> view.showTestSeriesSubjects(subjects.getData())));
                    return;
                }
            // Reached only when no series matched, including when the list is empty.
            handleError(view, 404);
        }));
    }

    /** Shows the picked series to a title list that has just been created. */
    public void attachView(TestTitleView view) {
        // With nothing saved, getString gives null and Gson returns null for it, so the view is
        // left as it is.
        QuizTestSeriesDataModel series = new Gson().fromJson(prefs.getString("SELECTED_QUIZ_TEST_SERIES", null), QuizTestSeriesDataModel.class);
        if (series != null) view.showQuizTestSeriesDetail(series);
    }

    public List<TestTitleModel> getTestTitles() {
        return testTitles;
    }

    /** All titles of a series (subjectId "-1": every subject) for the signed-in user. */
    public void fetchTestTitles(TestTitleView view, String testSeriesId, String subjectId) {
        // All three ids go through Integer.parseInt, so a non-numeric series, user or subject id
        // throws NumberFormatException before any request.
        api.getTestTitles(-1, Integer.parseInt(testSeriesId), Integer.parseInt(session.getUserId()), Integer.parseInt(subjectId))
                .enqueue(new DataCallback<>(this, view, body -> {
                    testTitles.clear();
                    testTitles.addAll(body.getData());
                    // PDF and subjective lists are always passed empty here.
                    view.showTestContents(testTitles, new ArrayList<TestPdfModel>(), new ArrayList<TestSubjectiveModel>());
                }));
    }

    /** A title picked to attempt: a subjective paper opens its upload screen, any other goes on to its status. */
    public void selectTestTitle(TestTitleView view, TestTitleModel model, boolean selected) {
        // The constant comes first, so a null subjective flag counts as not subjective.
        if ("1".equals(model.getSubjective())) view.showSubjectiveDetail(new TestSubjectiveModel(model));
        else view.setTestTitleFlag(model, selected);
    }

    /** Drops the phone's paper of a title and opens the title afresh. */
    public void loadTestTitle(TestTitleModel model, TestTitleView view) {
        // The saved paper is removed before the title is shown, so isAttemptPresent returns false
        // for it afterwards.
        prefsEditor.remove("TEST_PAPER_" + model.getId()).commit();
        view.showTestPosition(1);
        view.showTestTitle(model);
    }

    public boolean isAttemptPresent(TestTitleModel model) {
        return prefs.contains("TEST_PAPER_" + model.getId());
    }

    /** The phone's paper of a title (a fresh one when it has none). */
    public TestPaperModel getTestPaper(TestTitleModel model) {
        TestPaperModel paper = new Gson().fromJson(prefs.getString("TEST_PAPER_" + model.getId(), null), TestPaperModel.class);
        // Example: a title with no saved paper gives a null string, Gson returns null, and a new
        // empty TestPaperModel comes back. It is not saved until saveTestPaper.
        return paper != null ? paper : new TestPaperModel();
    }

    public void saveTestPaper(TestTitleModel model, TestPaperModel paper) {
        prefsEditor.putString("TEST_PAPER_" + model.getId(), new Gson().toJson(paper)).commit();
    }

    /** A newly picked title is taken whole until its section picker (if any) picks a section. */
    public void setSelectedTestTitle(TestTitleModel model) {
        // Both edits share one commit, so an old section choice never outlives its title.
        prefsEditor.putString("SELECTED_TEST_TITLE", new Gson().toJson(model)).remove("SELECTED_TEST_SECTIONS").commit();
    }

    public TestTitleModel getSelectedTestTitle() {
        return new Gson().fromJson(prefs.getString("SELECTED_TEST_TITLE", null), TestTitleModel.class);
    }

    /** Read by TestSubjectiveViewModel.getTestSubjective. */
    public void setSelectedSubjectiveTest(TestSubjectiveModel model) {
        prefsEditor.putString("TEST_SUBJECTIVE_MODEL", new Gson().toJson(model)).commit();
    }

    /** 1: no attempt yet, 2: an unfinished attempt, 3: a submitted attempt (its result). */
    public void setTestStatus(int status) {
        prefsEditor.putInt("TEST_STATUS", status).commit();
    }

    public int getTestStatus() {
        // Defaults to 1 when no status has been stored.
        return prefs.getInt("TEST_STATUS", 1);
    }
}
