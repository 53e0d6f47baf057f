/*
 * Finishes the counselling order step. A 2xx reply with a body stores the order id under
 * RAZORPAY_ORDER_ID and calls refreshCounselling on the view. Any other reply goes to handleError
 * with its HTTP code.
 */
package app.viewmodel;

import com.appx.core.model.RazorPayOrderModel;

import app.logging.Logger;
import app.view.CounsellingView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The counselling order (CounsellingPaymentCallback): its id is stored for the checkout, then the view goes on to pay. */
public final class CounsellingOrderCallback implements Callback<RazorPayOrderModel> {
    public final CounsellingViewModel owner;
    public final CounsellingView listener;

    public CounsellingOrderCallback(CounsellingViewModel owner, CounsellingView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            // commit() writes synchronously before refreshCounselling runs, so the view can read
            // the new id at once.
            owner.prefsEditor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId()).commit();
            listener.refreshCounselling();
        } else {
            owner.handleError(listener, response.code());
        }
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        // A network failure is logged and reported through handleFailure with the application, and
        // the view is not refreshed.
        Logger.log("createRazorPayOrder onFailure %s", t.getMessage());
        BaseViewModel.handleFailure(t, owner.application, 1);
    }
}
