package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.PreviousYearsPaperActivity;
import com.appx.core.model.PaymentResponse;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

/**
 * Callback for a payment request from PreviousYearsPaperActivity. A failure shows the throwable's
 * message in a long toast.
 */
public class PaymentCallback implements ApiCallback<PaymentResponse> {

    public final PreviousYearsPaperActivity activity;

    public PaymentCallback(PreviousYearsPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiCall<PaymentResponse> call, ApiResponse<PaymentResponse> response) {
        response.isSuccessful();
    }

    @Override
    public void onFailure(ApiCall<PaymentResponse> call, Throwable t) {
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
