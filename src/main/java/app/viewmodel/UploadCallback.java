package app.viewmodel;

import android.widget.Toast;

import app.listeners.ToastHelper;
import app.view.SubjectiveTestView;
import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;
import sk.a_2;
import sk.b_2;
import sk.p_2;

public class UploadCallback implements b_2<StatusResponseModel> {
    public final TestSubjectiveViewModel viewModel;
    public final SubjectiveTestView      listener;

    public UploadCallback(TestSubjectiveViewModel testSubjectiveViewModel, SubjectiveTestView listener) {
        viewModel = testSubjectiveViewModel;
        this.listener = listener;
    }

    @Override
    public void a(a_2<StatusResponseModel> call, p_2<StatusResponseModel> response) {
        wk.a_2.a("uploadTestSubjective Code :%s", response.a.t);
        // A failed response.a(), or a response.a.t of 300 or more, passes response.a.t to
        // handleError.
        if (!response.a() || response.a.t >= 300) {
            viewModel.handleError(listener, response.a.t);
        } else if (response.b != null) {
            wk.a_2.a("uploadTestSubjective Response :%s", response.b);
            ToastHelper.show(viewModel.application, R.string.file_uploaded_successfully, viewModel.application, Toast.LENGTH_SHORT);
            listener.refresh();
        }

    }

    /**
     * Every Throwable is reported as 500.
     */
    @Override
    public void b(a_2<StatusResponseModel> call, Throwable t) {
        viewModel.handleError(listener, 500);
    }
}
