/*
 * Handles the reply to ending a test attempt in the same way as EndTestAttemptCallback. Any HTTP
 * response calls finishAttempt on the TestActivity, then codes of 400 or more are passed to
 * handleErrorStatus. A transport failure logs the throwable and shows the empty view of the
 * MainPaymentActivity behind the view.
 */
package app.viewmodel;

import com.appx.core.activity.TestActivity;
import com.appx.core.model.TestAttemptServerResponseModel;
import listener.TestView;
import app.listeners.MainPaymentActivity;
import app.logging.Logger;

public class EndTestAttemptRetryCallback implements retrofit2.Callback<TestAttemptServerResponseModel> {
    public final TestViewModel errorHandler;
    public final TestView view;

    public EndTestAttemptRetryCallback(TestViewModel errorHandler, TestView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }

    @Override
    public void onResponse(retrofit2.Call<TestAttemptServerResponseModel> call, retrofit2.Response<TestAttemptServerResponseModel> response) {
        Logger.log("End Test Attempt Updated Successfully ");
        ((TestActivity) view).finishAttempt();
        int responseCode = response.code();
        // The attempt is already finished at this point, so error reporting for 400 and above
        // comes after it, and 3xx codes are not reported.
        if (responseCode >= 400) {
            errorHandler.handleErrorStatus(view, responseCode);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<TestAttemptServerResponseModel> call, Throwable t) {
        // The attempt is left unfinished here. The cast requires the view to be a
        // MainPaymentActivity as well as a TestView.
        Logger.log("endTestAttempt Failure : %s", t.toString());
        ((MainPaymentActivity) view).showEmptyView();
    }
}
