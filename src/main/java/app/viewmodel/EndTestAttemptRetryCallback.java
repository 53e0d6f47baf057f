package app.viewmodel;

import com.appx.core.activity.TestActivity;
import com.appx.core.model.TestAttemptServerResponseModel;
import listener.TestView;
import app.listeners.MainPaymentActivity;

/**
 * This handles responses exactly as EndTestAttemptCallback does.
 */
public class EndTestAttemptRetryCallback implements sk.b_2<TestAttemptServerResponseModel> {
    public final TestViewModel errorHandler;
    public final TestView view;

    public EndTestAttemptRetryCallback(TestViewModel errorHandler, TestView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }

    @Override
    public void a(sk.a_2<TestAttemptServerResponseModel> call, sk.p_2<TestAttemptServerResponseModel> response) {
        // finishAttempt runs before the code is checked, so the attempt ends even on 400 or above.
        wk.a_2.a("End Test Attempt Updated Successfully ");
        ((TestActivity) view).finishAttempt();
        int responseCode = response.a.t;
        if (responseCode >= 400) {
            errorHandler.handleErrorStatus(view, responseCode);
        }
    }

    @Override
    public void b(sk.a_2<TestAttemptServerResponseModel> call, Throwable t) {
        // On failure the attempt is not finished. The view must be a MainPaymentActivity.
        wk.a_2.a("endTestAttempt Failure : %s", t.toString());
        ((MainPaymentActivity) view).showEmptyView();
    }
}
