/*
 * Reports the outcome of sending a purchase lead. Any reply, successful or not, is only logged
 * with its status code. A transport failure is also shown as a long toast on the given activity.
 */
package app.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import com.appx.core.model.PaymentResponse;

import app.logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The lead sent when a combo purchase was not recorded (PaymentViewModel.callComboPayment). */
public class PurchaseLeadCallback implements Callback<PaymentResponse> {
    public final PaymentViewModel viewModel;
    public final Activity activity;

    public PurchaseLeadCallback(PaymentViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // The body is never read, so an error reply differs from success here only in the logged
        // code.
        Logger.log("insertLead onResponse " + response.code());
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Logger.log("insertLead onFailure " + t.getMessage());
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
