/*
 * Retrofit callback for the payment-initiation call, holding everything the next step needs. On
 * success it shows a toast and then branches on mode. Mode 0 clears RAZORPAY_ORDER_ID and requests
 * a Razorpay order using the user id, the item, any coupon, the prices and the stored price plan.
 * It hands that reply to a RazorPayOrderLeadCallback. Mode 1 reports the prices straight back to
 * the BaseView. Failures and unsuccessful replies show "Transaction Initiation Failed".
 */
package app.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import com.appx.core.model.PaymentResponse;
import com.life.timecourses.R;

import app.listeners.ToastHelper;
import app.view.BaseView;
import app.view.TestAttemptView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.utils.AppUtils;
import app.logging.Logger;

public class CreateOrderCallback implements Callback<PaymentResponse> {

    public final BaseViewModel owner;
    public final int mode;
    public final TestAttemptView listener;
    public final int itemId;
    public final int itemType;
    public final String extra;
    public final String amountText;
    public final int price;
    public final int finalPrice;

    public final BaseView baseView;

    public CreateOrderCallback(BaseViewModel owner, int mode, TestAttemptView listener, int itemId, int itemType, String extra, String amountText, Activity activity, int price, int finalPrice, BaseView baseView) {
        this.owner = owner;
        this.mode = mode;
        this.listener = listener;
        this.itemId = itemId;
        this.itemType = itemType;
        this.extra = extra;
        this.amountText = amountText;
        this.price = price;
        this.finalPrice = finalPrice;
        this.baseView = baseView;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Toast.makeText(this.owner.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        Logger.log("onFailure : callPaymentApi");
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful()) {
            ToastHelper.show(owner.application, R.string.transaction_initiated, owner.application, Toast.LENGTH_LONG);
            // Only modes 0 and 1 take further action. Any other mode stops after the success
            // toast.
            if (mode == 0) {
                // Creates the RazorPay order with the selected price plan
                Logger.log("createRazorPayOrder Amount : %s", amountText);
                // The stored order id is blanked before the new order is requested, so a stale id
                // is not left in place.
                owner.prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                Logger.log("V2: %s, %s, %s, %s", owner.userSession.getUserId(), itemId, itemType,
                        owner.getDiscount() == null ? "" : owner.getDiscount().getCouponCode());
                // Prices go as decimal strings, so price 499 and finalPrice 399 are sent as "499"
                // and "399". A missing discount sends an empty coupon code, and a missing plan id
                // defaults to "-1".
                owner.api.createRazorpayOrderExtended(owner.userSession.getUserId(), itemId, itemType,
                        owner.getDiscount() != null ? owner.getDiscount().getCouponCode() : "",
                        AppUtils.getPreferenceValue(owner.prefs), String.valueOf(price), String.valueOf(finalPrice), "1",
                        owner.prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                        .enqueue(new RazorPayOrderLeadCallback(owner, listener, itemId, itemType, extra, amountText));
            } else if (mode == 1) {
                // The result is returned at once with 0 as the third argument, and no order
                // request is made.
                this.baseView.onActionResult(this.itemId, this.amountText, 0, this.price, this.finalPrice);
            }
            return;
        }
        // A non-2xx reply shows the same message as a transport failure.
        Toast.makeText(this.owner.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
    }
}
