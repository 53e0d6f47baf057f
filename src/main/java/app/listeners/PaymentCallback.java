/*
 * Retrofit callback for a payment request made from PreviousYearsPaperActivity. When the call
 * fails at the transport level, it shows a long toast with the throwable's message.
 */
package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.PreviousYearsPaperActivity;
import com.appx.core.model.PaymentResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback implements Callback<PaymentResponse> {

    public final PreviousYearsPaperActivity activity;

    public PaymentCallback(PreviousYearsPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        response.isSuccessful();
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // Retrofit calls onFailure for network or conversion errors. HTTP error codes arrive in
        // onResponse instead.
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
