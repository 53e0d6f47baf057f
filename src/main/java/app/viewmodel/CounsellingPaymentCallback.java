package app.viewmodel;

import com.appx.core.model.PaymentResponse;
import com.appx.core.model.PaymentType;

import app.view.CounsellingView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The counselling purchase request (CounsellingClickListener): handled as PaymentCallback2 handles it. */
public class CounsellingPaymentCallback implements Callback<PaymentResponse> {
    public final PaymentCallback2 handler;

    public CounsellingPaymentCallback(CounsellingViewModel owner, PaymentType paymentType, CounsellingView listener, int itemId, int itemType, String amountText) {
        handler = new PaymentCallback2(owner, paymentType, listener, itemId, itemType, amountText);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        handler.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        handler.onFailure(call, t);
    }
}
