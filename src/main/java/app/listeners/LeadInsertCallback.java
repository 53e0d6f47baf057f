/*
 * Handles the reply to an insertLead Retrofit request: any HTTP response is only logged with its
 * status code, while a failed call is logged with the formatted throwable and shown on the
 * activity as a long toast.
 */
package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.MyPurchaseActivity;
import com.appx.core.model.PaymentResponse;
import app.logging.Logger;

public class LeadInsertCallback implements retrofit2.Callback<PaymentResponse> {

    public final MyPurchaseActivity activity;

    public LeadInsertCallback(MyPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<PaymentResponse> call, retrofit2.Response<PaymentResponse> response) {
        // Error statuses such as 500 arrive here, not in onFailure, so the user sees nothing for
        // them.
        Logger.log("insertLead onResponse " + response.code());
    }

    @Override
    public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
        Logger.log(ThrowableFormatter.formatThrowable(t, new StringBuilder("insertLead onFailure ")));
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
