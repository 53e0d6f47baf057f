package app.viewmodel;

import android.app.Application;

import com.appx.core.model.TestSubjectiveModel;
import com.appx.core.model.TestSubjectiveResultModel;

import java.lang.reflect.Type;

public class TestSubjectiveViewModel extends BaseViewModel2 {
    public TestSubjectiveViewModel(Application application) {
        super(application);
    }

    /**
     * Passes null to the parser when TEST_SUBJECTIVE_MODEL has not been stored.
     */
    public TestSubjectiveModel getTestSubjective() {
        Type responseType = new oe.a_2<TestSubjectiveModel>() {
        }.b;

        return (TestSubjectiveModel) new ie.i_2().c(prefs.getString("TEST_SUBJECTIVE_MODEL", null), responseType);
    }

    /**
     * Reads TEST_SUBJECTIVE_MODEL_RESULT. The two keys are stored and read independently.
     */
    public TestSubjectiveResultModel getTestSubjectiveResult() {
        Type responseType2 = new oe.a_2<TestSubjectiveResultModel>() {
        }.b;

        return (TestSubjectiveResultModel) new ie.i_2().c(prefs.getString("TEST_SUBJECTIVE_MODEL_RESULT", null), responseType2);
    }
}
