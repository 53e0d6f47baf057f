/*
 * Retrofit callback for a payment request on the test series screen. A failure shows the
 * throwable's message in a long toast, and a response only has isSuccessful called on it.
 */
package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.TestSeriesActivity;
import com.appx.core.model.PaymentResponse;

 public class TestSeriesPaymentCallback implements retrofit2.Callback<PaymentResponse> {
        public final TestSeriesActivity activity;

        public TestSeriesPaymentCallback(TestSeriesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(retrofit2.Call<PaymentResponse> call, retrofit2.Response<PaymentResponse> response) {
                response.isSuccessful();
        }

        @Override
        public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
            // Show the error message
            Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
