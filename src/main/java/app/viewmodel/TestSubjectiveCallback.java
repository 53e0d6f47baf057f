/*
 * Retrofit callback for a subjective test attempt. On a 2xx reply with a body, it serialises the
 * result into prefs under TEST_SUBJECTIVE_MODEL_RESULT. It then hands the view the value returned
 * by the owning TestSubjectiveViewModel's getTestSubjective. HTTP errors pass their code to the
 * ViewModel's handleErrorCode, and transport failures pass 500.
 */
package app.viewmodel;

import com.appx.core.model.TestSubjectiveResponseResultModel;

import app.view.SubjectiveTestView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;
import com.google.gson.Gson;

public class TestSubjectiveCallback implements Callback<TestSubjectiveResponseResultModel> {

    public final TestSubjectiveViewModel parent;
    public final SubjectiveTestView view;

    public TestSubjectiveCallback(TestSubjectiveViewModel viewModel, SubjectiveTestView view) {
        this.parent = viewModel;
        this.view = view;
    }

    @Override
    public void onFailure(Call<TestSubjectiveResponseResultModel> call, Throwable t) {
        parent.handleErrorCode(view, 500);
    }

    @Override
    public void onResponse(Call<TestSubjectiveResponseResultModel> call, Response<TestSubjectiveResponseResultModel> response) {
        Logger.log("getTestSubjectiveAttempt Code :%s", response.code());
        if (response.isSuccessful() && response.code() < 300) {
            if (response.body() != null) {
                Logger.log("getTestSubjectiveAttempt Response :%s", response.body());
                // Only getResult() is stored, not the whole body. commit() writes synchronously
                // before the view is updated on the next lines.
                parent.prefsEditor.putString("TEST_SUBJECTIVE_MODEL_RESULT", new Gson().toJson(response.body().getResult()));
                parent.prefsEditor.commit();
                // The view gets parent.getTestSubjective() rather than the response object, and
                // only after the result has been committed.
                view.showSubjectiveTest(parent.getTestSubjective());
            }
        } else {
            // Non-2xx codes pass through unchanged. A 2xx reply with a null body changes nothing.
            parent.handleErrorCode(view, response.code());
        }
    }
}
