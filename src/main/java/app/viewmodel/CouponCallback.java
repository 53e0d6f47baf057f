/*
 * Keeps DISCOUNT_MODEL in step with the server's coupon check, writing through the view model's
 * editor. The discount from a 2xx reply is stored as JSON. Any other reply removes the key, so no
 * earlier discount lingers into the order.
 */
package app.viewmodel;

import com.appx.core.model.DiscountResponseModel;
import com.google.gson.Gson;

import app.logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coupon re-checked with referral credits (MainPaymentActivity.applyReferralCredits,
 * BaseFragment.applyCoupon): a valid coupon is stored as DISCOUNT_MODEL for the order, a rejected
 * one is dropped.
 */
public class CouponCallback implements Callback<DiscountResponseModel> {
    public final BaseViewModel viewModel;

    public CouponCallback(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<DiscountResponseModel> call, Response<DiscountResponseModel> response) {
        Logger.log("discount onResponse " + response.code());
        if (response.isSuccessful() && response.body() != null) {
            viewModel.editor.putString("DISCOUNT_MODEL", new Gson().toJson(response.body().getDiscount())).commit();
        } else {
            viewModel.editor.remove("DISCOUNT_MODEL").commit();
        }
    }

    @Override
    public void onFailure(Call<DiscountResponseModel> call, Throwable t) {
        // A network failure leaves DISCOUNT_MODEL as it was; the failure is only logged and passed
        // to handleFailure.
        Logger.log("discount onFailure " + t.getLocalizedMessage());
        BaseViewModel.handleFailure(t, viewModel.application, 1);
    }
}
