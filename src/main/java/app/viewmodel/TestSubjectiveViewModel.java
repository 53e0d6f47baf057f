/*
 * Reads two subjective-test models that were saved as JSON in the inherited preferences, under
 * TEST_SUBJECTIVE_MODEL and TEST_SUBJECTIVE_MODEL_RESULT.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.TestSubjectiveModel;
import com.appx.core.model.TestSubjectiveResultModel;

import java.lang.reflect.Type;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class TestSubjectiveViewModel extends BaseViewModel2 {
    public TestSubjectiveViewModel(Application application) {
        super(application);
    }

    public TestSubjectiveModel getTestSubjective() {
        Type responseType = new TypeToken<TestSubjectiveModel>() {
        }.getType();

        // An absent key yields a null string, for which Gson returns null, so callers must handle
        // a null model. The same holds for the result below.
        return new Gson().fromJson(prefs.getString("TEST_SUBJECTIVE_MODEL", null), responseType);
    }

    public TestSubjectiveResultModel getTestSubjectiveResult() {
        Type responseType = new TypeToken<TestSubjectiveResultModel>() {
        }.getType();

        return new Gson().fromJson(prefs.getString("TEST_SUBJECTIVE_MODEL_RESULT", null), responseType);
    }
}
