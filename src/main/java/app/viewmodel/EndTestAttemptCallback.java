/*
 * Retrofit callback for ending a test attempt. Every HTTP response first calls finishAttempt on
 * the TestActivity behind the view, and then codes of 400 or more also go to the TestViewModel's
 * handleErrorStatus. A transport failure is logged, and the view, cast to MainPaymentActivity,
 * shows its empty view.
 */
package app.viewmodel;

import com.appx.core.activity.TestActivity;
import com.appx.core.model.TestAttemptServerResponseModel;
import listener.TestView;
import app.listeners.MainPaymentActivity;
import app.logging.Logger;

public class EndTestAttemptCallback implements retrofit2.Callback<TestAttemptServerResponseModel> {

    public final TestViewModel errorHandler;
    public final TestView view;

    public EndTestAttemptCallback(TestViewModel errorHandler, TestView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }

    @Override
    public void onResponse(retrofit2.Call<TestAttemptServerResponseModel> call, retrofit2.Response<TestAttemptServerResponseModel> response) {
        Logger.log("End Test Attempt Updated Successfully ");
        ((TestActivity) view).finishAttempt();
        int responseCode = response.code();
        // Only codes of 400 or more count as errors, so a 3xx reply finishes the attempt without
        // any error report.
        if (responseCode >= 400) {
            errorHandler.handleErrorStatus(view, responseCode);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<TestAttemptServerResponseModel> call, Throwable t) {
        // This path never calls finishAttempt, and the view must be a MainPaymentActivity for the
        // cast.
        Logger.log("endTestAttempt Failure : %s", t.toString());
        ((MainPaymentActivity) view).showEmptyView();
    }
}
