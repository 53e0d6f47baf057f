/*
 * Handles the reply of the payment-initiation call at checkout. On success it toasts that the
 * transaction started. When the mode is 0, it gathers the order, coupon, saved upsell items,
 * installment plan and price plan, and queues a Razorpay order-creation request. That request's
 * reply goes to CheckoutRazorPayOrderCallback. A non-2xx reply or a network failure only shows the
 * failure toast.
 */
package app.viewmodel;

import android.widget.Toast;

import com.appx.core.model.CourseModel;
import com.appx.core.model.OrderModel;
import com.appx.core.model.PaymentResponse;
import com.life.timecourses.R;

import java.util.Map;

import app.network.api.AppApiService;
import app.utils.AppUtils;
import app.view.OrderDetailView;
import app.listeners.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;
import com.google.gson.Gson;

public final class OrderPaymentCallback implements Callback<PaymentResponse> {
    public final CheckoutViewModel $repository;
    public final int $mode;
    public final OrderDetailView $listener;
    public final OrderModel $order;

    public OrderPaymentCallback(CheckoutViewModel checkoutViewModel, int mode, OrderDetailView orderDetailView, OrderModel orderModel) {
        this.$repository = checkoutViewModel;
        this.$mode = mode;
        this.$listener = orderDetailView;
        this.$order = orderModel;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // When response.isSuccessful() returns false, the same failure toast as onFailure is shown.
        if (response.isSuccessful()) {
            CheckoutViewModel checkoutViewModel = this.$repository;
            ToastHelper.show(checkoutViewModel.context, R.string.transaction_initiated, checkoutViewModel.context, Toast.LENGTH_LONG);
            // Only mode 0 goes on to create a Razorpay order; any other mode stops after the
            // success toast.
            if (this.$mode == 0) {
                CheckoutViewModel checkoutViewModel2 = this.$repository;
                OrderDetailView orderDetailView = this.$listener;
                OrderModel orderModel = this.$order;
                // Clears the stored Razorpay order id before a new one is requested.
                checkoutViewModel2.editor.putString("RAZORPAY_ORDER_ID", "");
                // Upsell items and the installment course are read back as JSON from shared
                // preferences. A missing key gives a null string, and Gson turns that into a null
                // map or model.
                Map map = new Gson().fromJson(checkoutViewModel2.sharedPreferences.getString("COURSE_UPSELL_ITEMS", null), new UpsellItemsType().getType());
                CourseModel model = new Gson().fromJson(checkoutViewModel2.sharedPreferences.getString("COURSE_INSTALLMENT_MODEL", null), CourseModel.class);
                AppApiService apiService = checkoutViewModel2.api;
                String userId = checkoutViewModel2.session.getUserId();
                int itemId = orderModel.getItemId();
                int itemType = orderModel.getItemType();
                // With no applied coupon, an empty code is sent instead of null.
                String couponCode = checkoutViewModel2.getAppliedCoupon() == null ? "" : checkoutViewModel2.getAppliedCoupon().getCouponCode();
                String preferenceValue = AppUtils.getPreferenceValue(checkoutViewModel2.sharedPreferences);
                String studyMaterialSelected = orderModel.isStudyMaterialSelected();
                String bookSelected = orderModel.isBookSelected();
                // Upsell items are sent twice, as a flat id string and as full JSON. Both become
                // empty strings when isMapEmpty reports no upsell items.
                String upsellIds = !AppUtils.isMapEmpty(map) ? AppUtils.mapToString(map) : "";
                String upsellJson = !AppUtils.isMapEmpty(map) ? new Gson().toJson(map) : "";
                String installments;
                // With no saved installment course, an empty installment string is sent.
                if (AppUtils.isNull(model)) {
                    installments = "";
                } else {
                    installments = AppUtils.listToString(model.getInstallationModels());
                }
                // The price plan id defaults to "-1" when none was saved.
                apiService.createRazorpayOrderCall(userId, itemId, itemType, couponCode, preferenceValue, studyMaterialSelected, bookSelected,
                        upsellIds, upsellJson, installments,
                        checkoutViewModel2.sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                        .enqueue(new CheckoutRazorPayOrderCallback(checkoutViewModel2, orderDetailView, orderModel));
            }
        } else {
            // This toast and the one in onFailure use the same text, so the user cannot tell an
            // HTTP error from a network failure.
            Toast.makeText(this.$repository.context, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Toast.makeText(this.$repository.context, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        Logger.log("onFailure : callPaymentApi");
    }
}
