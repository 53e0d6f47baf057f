package app.viewmodel;

import com.appx.core.activity.TestActivity;
import com.appx.core.model.TestAttemptServerResponseModel;
import listener.TestView;
import app.listeners.MainPaymentActivity;

public class EndTestAttemptCallback implements sk.b_2<TestAttemptServerResponseModel> {

    public final TestViewModel errorHandler;
    public final TestView view;

    public EndTestAttemptCallback(TestViewModel errorHandler, TestView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }

    @Override
    public void a(sk.a_2<TestAttemptServerResponseModel> call, sk.p_2<TestAttemptServerResponseModel> response) {
        // finishAttempt runs for every response before the code is checked, so the attempt ends
        // even on 400 or above.
        wk.a_2.a("End Test Attempt Updated Successfully ");
        ((TestActivity) view).finishAttempt();
        int responseCode = response.a.t;
        // Codes 300 to 399 are not treated as errors here.
        if (responseCode >= 400) {
            errorHandler.handleErrorStatus(view, responseCode);
        }
    }

    @Override
    public void b(sk.a_2<TestAttemptServerResponseModel> call, Throwable t) {
        // On failure the attempt is not finished. The view must also be a MainPaymentActivity.
        wk.a_2.a("endTestAttempt Failure : %s", t.toString());
        ((MainPaymentActivity) view).showEmptyView();
    }
}
