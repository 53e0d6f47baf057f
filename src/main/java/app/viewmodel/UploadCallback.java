/*
 * Handles the response to a subjective-test upload. Success with a body toasts and refreshes the
 * SubjectiveTestView, while failing codes, and transport failures as 500, go to the
 * TestSubjectiveViewModel's handleError.
 */
package app.viewmodel;

import android.widget.Toast;

import app.listeners.ToastHelper;
import app.view.SubjectiveTestView;
import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class UploadCallback implements Callback<StatusResponseModel> {
    public final TestSubjectiveViewModel viewModel;
    public final SubjectiveTestView      listener;

    public UploadCallback(TestSubjectiveViewModel testSubjectiveViewModel, SubjectiveTestView listener) {
        viewModel = testSubjectiveViewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
        Logger.log("uploadTestSubjective Code :%s", response.code());
        // A failed response.isSuccessful(), or a response.code() of 300 or more, passes response.code() to
        // handleError.
        if (!response.isSuccessful() || response.code() >= 300) {
            viewModel.handleError(listener, response.code());
        } else if (response.body() != null) {
            // A successful response with a null body skips this whole branch, so there is no
            // toast, no refresh and no error.
            Logger.log("uploadTestSubjective Response :%s", response.body());
            ToastHelper.show(viewModel.application, R.string.file_uploaded_successfully, viewModel.application, Toast.LENGTH_SHORT);
            listener.refresh();
        }

    }

    @Override
    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
        // A call that gets no HTTP response at all, such as a network error, is reported as 500.
        viewModel.handleError(listener, 500);
    }
}
