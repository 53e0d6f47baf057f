/*
 * Runs after a test-attempt file has uploaded. It logs the stored key, then posts the
 * end-of-attempt request, choosing the API client and the reply callback by login state. The
 * result passed in must be a StorageUploadFileResult or the cast throws.
 */
package app.viewmodel;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadResult;
import com.appx.core.model.UpdateTestAttemptRequestModel;

import java.util.Objects;

import app.view.MainPaymentView;
import app.utils.AppUtils;
import app.logging.Logger;

public final class UploadTestAttemptConsumer implements Consumer {
    public final TestViewModel viewModel;
    public final UpdateTestAttemptRequestModel attemptRequest;
    public final MainPaymentView callback;

    public UploadTestAttemptConsumer(TestViewModel viewModel, UpdateTestAttemptRequestModel attemptRequest, MainPaymentView callback) {
        this.viewModel = viewModel;
        this.attemptRequest = attemptRequest;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        TestViewModel his = this.viewModel;
        UpdateTestAttemptRequestModel attemptRequest = this.attemptRequest;
        MainPaymentView callback = this.callback;
        StorageUploadResult fileResult = (StorageUploadFileResult) obj;
        // A null view model stops here with NullPointerException before anything is logged or
        // sent.
        Objects.requireNonNull(his);
        Logger.log("Successfully uploaded: " + fileResult.getKey());
        // When the session is not logged in, the request goes through the client getApi returns
        // for the session, with EndTestAttemptCallback. Otherwise it uses the view model's api
        // with EndTestAttemptRetryCallback.
        if (!his.session.isLoggedIn()) {
            his.getApi(his.session).postEndTestAttempt(attemptRequest).enqueue(new EndTestAttemptCallback(his, callback));
        } else {
            his.api.postEndTestAttempt(attemptRequest).enqueue(new EndTestAttemptRetryCallback(his, callback));
        }
    }
}
