package app.viewmodel;

import app.view.CounsellingView;
import com.appx.core.model.CounsellingDataModel;
import com.appx.core.model.PaymentResponse;
import sk.a_2;
import sk.b_2;
import sk.p_2;

public final class CounsellingPurchaseCallback implements b_2<PaymentResponse> {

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
    public void a(a_2<PaymentResponse> call, p_2<PaymentResponse> response) {
        // Only the check decides here. response.a.t is not inspected, so any checked response
        // clears the counselling.
        if (ResponseValidator.checkResponse(call, "call", response, "response"))
            listener.clearCounselling();
        else
            listener.showCounsellingMessage("Purchase Table not Updated");
    }

    /**
     * Resubmits the same purchase with the original arguments. The new call still returns early if
     * the user has logged out meanwhile.
     */
    @Override
    public void b(a_2<PaymentResponse> call, Throwable t) {
        wk.a_2.a("onFailure : onPaymentSuccess");
        viewModel.purchaseCounselling(listener, model, couponCode);
    }
}
