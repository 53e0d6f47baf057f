/*
 * Follows up a store payment-initiation call for a ProductListView. A successful response toasts
 * and, in mode 0, requests an order that StoreRazorPayOrderCallback then handles; in mode 1 it
 * reports payment status 0 directly, and other modes only toast. An unsuccessful response or a
 * transport failure shows a failure toast.
 */
package app.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import app.listeners.ToastHelper;
import app.utils.AppUtils;
import app.view.ProductListView;
import com.appx.core.model.PaymentResponse;
import com.life.timecourses.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class PaymentCallback implements Callback<PaymentResponse> {
    public final Activity        activity;
    public final String          amountText;
    public final String          couponCode;
    public final ProductListView listener;
    public final int             mode;
    public final int             quantity;
    public final int             itemId;
    public final StoreViewModel  viewModel;

    /**
     * The positional arguments map in order to mode, listener, itemId, quantity, couponCode,
     * amountText and activity.
     */
    public PaymentCallback(
            StoreViewModel storeViewModel, int i,
            ProductListView productListView, int i2,
            int i3, String str,
            String str2, Activity activity) {
        viewModel = storeViewModel;
        mode = i;
        listener = productListView;
        itemId = i2;
        quantity = i3;
        couponCode = str;
        amountText = str2;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful()) {
            ToastHelper.show(viewModel.application, R.string.transaction_initiated, viewModel.application, Toast.LENGTH_LONG);
            if (mode == 0) {
                Logger.log("createRazorPayOrder Amount : " + amountText);
                // The saved order id is emptied with a synchronous commit before the new order is
                // requested.
                viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                viewModel.prefsEditor.commit();
                // The order request uses the view model's currently applied coupon and orderData,
                // not the couponCode field. That field only travels on to
                // StoreRazorPayOrderCallback along with the item, quantity, amount text and
                // activity.
                viewModel.api.createRazorpayOrderCall(viewModel.loginManager.getUserId(), itemId, quantity,
                                viewModel.getAppliedCoupon() != null ? viewModel.getAppliedCoupon().getCouponCode() : "",
                                AppUtils.toJsonString(viewModel.orderData), "0", "0", "", "", "", "-1")
                        .enqueue(new StoreRazorPayOrderCallback(viewModel, listener, itemId, quantity, couponCode, amountText, activity));
            } else if (mode == 1) {
                listener.showPaymentStatus(itemId, amountText, 0);
            }
        } else {
            Toast.makeText(viewModel.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Toast.makeText(viewModel.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        Logger.log("onFailure : callPaymentApi");
    }
}
