/*
 * Receives the result of the purchase post made by CounsellingViewModel.purchaseCounselling. It
 * keeps the view, view model, counselling and coupon so that a failed call can be issued again
 * with the same arguments.
 */
package app.viewmodel;

import app.view.CounsellingView;
import com.appx.core.model.CounsellingDataModel;
import com.appx.core.model.PaymentResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public final class CounsellingPurchaseCallback implements Callback<PaymentResponse> {

    public final CounsellingView      listener;
    public final CounsellingViewModel viewModel;
    public final CounsellingDataModel model;
    public final String               couponCode;

    public CounsellingPurchaseCallback(CounsellingView counsellingView,
                                       CounsellingViewModel viewModel,
                                       CounsellingDataModel counsellingDataModel,
                                       String couponCode) {
        this.listener = counsellingView;
        this.viewModel = viewModel;
        this.model = counsellingDataModel;
        this.couponCode = couponCode;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // Only the check decides here. response.code() is not inspected, so any checked response
        // clears the counselling.
        if (response.isSuccessful())
            listener.clearCounselling();
        else
            listener.showCounsellingMessage("Purchase Table not Updated");
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Logger.log("onFailure : onPaymentSuccess");
        // Each transport failure issues the same purchase again, which enqueues a fresh
        // CounsellingPurchaseCallback. Nothing here limits how many times this happens, and
        // purchaseCounselling sends nothing once the user is logged out.
        viewModel.purchaseCounselling(listener, model, couponCode);
    }
}
