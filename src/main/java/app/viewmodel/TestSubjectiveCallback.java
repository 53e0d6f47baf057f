package app.viewmodel;

import com.appx.core.model.TestSubjectiveResponseResultModel;

import app.view.SubjectiveTestView;
import sk.a_2;
import sk.b_2;
import sk.p_2;

/**
 * Caches the subjective-test result, then shows the test to the view.
 */
public class TestSubjectiveCallback implements b_2<TestSubjectiveResponseResultModel> {

    public final TestSubjectiveViewModel parent;
    public final SubjectiveTestView view;

    public TestSubjectiveCallback(TestSubjectiveViewModel viewModel, SubjectiveTestView view) {
        this.parent = viewModel;
        this.view = view;
    }

    @Override
    public void b(a_2<TestSubjectiveResponseResultModel> call, Throwable t) {
        parent.handleErrorCode(view, 500);
    }

    @Override
    public void a(a_2<TestSubjectiveResponseResultModel> call, p_2<TestSubjectiveResponseResultModel> response) {
        wk.a_2.a("getTestSubjectiveAttempt Code :%s", response.a.t);
        if (response.a() && response.a.t < 300) {
            if (response.b != null) {
                wk.a_2.a("getTestSubjectiveAttempt Response :%s", response.b);
                // Committed synchronously before showSubjectiveTest, so anything read from
                // preferences afterwards sees the new result.
                parent.prefsEditor.putString("TEST_SUBJECTIVE_MODEL_RESULT", new ie.i_2().h(response.b.getResult()));
                parent.prefsEditor.commit();
                view.showSubjectiveTest(parent.getTestSubjective());
            }
        } else {
            parent.handleErrorCode(view, response.a.t);
        }
    }
}
