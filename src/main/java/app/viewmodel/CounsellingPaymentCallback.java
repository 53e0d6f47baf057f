/*
 * Handles the reply to the counselling payment request and, for Razorpay, chains the next request.
 * It rebuilds the order's inputs from shared preferences (the upsell items and installment model,
 * stored as JSON) and takes the discount from the owner. It then enqueues createRazorpayOrderCall,
 * whose reply CounsellingOrderCallback handles. The fields are set once in the constructor and
 * only read afterwards, so the item, type and amount text are those of the original request.
 */
package app.viewmodel;

import com.appx.core.model.CourseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.PaymentResponse;
import com.appx.core.model.PaymentType;
import com.life.timecourses.R;

import java.util.Map;

import app.listeners.ToastHelper;
import app.view.CounsellingView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.utils.AppUtils;
import app.logging.Logger;
import com.google.gson.Gson;

/**
 * Starts the provider-specific step after the payment request. RAZORPAY creates an order, PAYTM
 * hands straight back to the view, and any other type only shows the toast.
 */
public final class CounsellingPaymentCallback implements Callback<PaymentResponse> {
    public final CounsellingViewModel owner;
    public final PaymentType paymentType;
    public final CounsellingView listener;
    public final int itemId;
    public final int itemType;
    public final String amountText;

    public CounsellingPaymentCallback(CounsellingViewModel owner, PaymentType paymentType,
                            CounsellingView listener, int itemId, int itemType, String amountText) {
        this.owner = owner;
        this.paymentType = paymentType;
        this.listener = listener;
        this.itemId = itemId;
        this.itemType = itemType;
        this.amountText = amountText;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // A non-2xx reply does nothing at all: no toast, no order and no call to the view.
        if (response.isSuccessful()) {
            // The success toast shows for every payment type, before the type is checked.
            ToastHelper.show(owner.application, R.string.transaction_initiated, owner.application, 1);

            if (paymentType == PaymentType.RAZORPAY) {
                // Creates the RazorPay order with the stored upsell items, installments and coupon
                owner.prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                // commit() writes synchronously, so the cleared order id is stored before the new
                // order request starts.
                owner.prefsEditor.commit();
                // COURSE_UPSELL_ITEMS and COURSE_INSTALLMENT_MODEL are read back as the JSON
                // stored earlier; a missing key gives null text, and Gson.fromJson returns null
                // for null text.
                Map map = new Gson().fromJson(owner.prefs.getString("COURSE_UPSELL_ITEMS", null), new UpsellItemsType().getType());
                CourseModel model = new Gson().fromJson(owner.prefs.getString("COURSE_INSTALLMENT_MODEL", null), CourseModel.class);
                // The user id is sent as text here, with no parse to an int.
                String userId = owner.userSession.getUserId();
                // couponCode is always set by one of the two branches below, because the else path
                // has already found getDiscount non-null.
                String couponCode = null;
                // With no discount an empty coupon code is sent, not null.
                if (owner.getDiscount() == null) {
                    couponCode = "";
                } else {
                    DiscountModel discount = owner.getDiscount();
                    if (discount != null) {
                        couponCode = discount.getCouponCode();
                    }
                }
                // Upsell items are sent twice: once through mapToString and once as serialized
                // text. Both are empty strings when the map is missing or empty. The installment
                // list is empty when no model was stored.
                owner.api.createRazorpayOrderCall(userId, itemId, itemType, couponCode, AppUtils.getPreferenceValue(owner.prefs), "0", "0",
                        !AppUtils.isMapEmpty(map) ? AppUtils.mapToString(map) : "",
                        !AppUtils.isMapEmpty(map) ? new Gson().toJson(map) : "",
                        model == null ? "" : AppUtils.listToString(model.getInstallationModels()), "-1")
                        .enqueue(new CounsellingOrderCallback(owner, listener));
            } else if (paymentType == PaymentType.PAYTM) {
                // PAYTM needs no order here, and the view gets the item id and amount with flag 1
                // and zero prices.
                listener.onActionResult(itemId, amountText, 1, 0, 0);
            }
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // A network failure shows the failure toast and logs it; no order is created and the view
        // is not told.
        ToastHelper.show(owner.application, R.string.transaction_initiation_failed, owner.application, 1);
        Logger.log("onFailure : callPaymentApi");
    }
}
