/*
 * Loads the sections of a test title by its numeric id and passes the reply to
 * TestSectionCallback. The rest of the test flow is inherited from TestViewModel.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.TestTitleModel;

import app.view.TestSectionView;

/** The section picker of a test (TestSectionActivity). */
public class TestSectionViewModel extends TestViewModel {
    public TestSectionViewModel(Application application) {
        super(application);
    }

    public void fetchTestSections(TestSectionView view, TestTitleModel title) {
        api.getTestRetroSection(Integer.parseInt(title.getId())).enqueue(new TestSectionCallback(this, view));
    }
}
