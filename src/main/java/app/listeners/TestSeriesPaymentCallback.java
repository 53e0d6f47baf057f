package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.TestSeriesActivity;
import com.appx.core.model.PaymentResponse;

 /**
  * A completed call gives the user no feedback. Only a failure shows its message, in a long toast.
  */
 public class TestSeriesPaymentCallback implements sk.b_2<PaymentResponse> {
        public final TestSeriesActivity activity;

        public TestSeriesPaymentCallback(TestSeriesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(sk.a_2<PaymentResponse> call, sk.p_2<PaymentResponse> response) {
                response.a();
        }

        @Override
        public void b(sk.a_2<PaymentResponse> call, Throwable t) {
            // Show the error message
            Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
