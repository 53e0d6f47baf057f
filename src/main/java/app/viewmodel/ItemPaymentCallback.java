/*
 * Receives the server's answer to a course payment call and starts the payment step that follows.
 * A successful reply first shows a transaction-initiated toast. Mode 0 then requests a Razorpay
 * order, whose reply goes to CourseRazorPayOrderCallback along with this callback's item, order
 * and price data. Mode 1 passes the price and item to the payment helper of a
 * GoogleDriveCourseActivity. The fields are set once in the constructor and are only read
 * afterwards.
 */
package app.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import com.appx.core.activity.GoogleDriveCourseActivity;
import com.appx.core.model.PaymentResponse;
import com.life.timecourses.R;

import app.listeners.ToastHelper;
import app.view.PaymentView;
import app.utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

/**
 * Handles the server reply to a course payment request. On success, paymentMode picks the route: 0
 * creates a Razorpay order and 1 hands off to the activity's payment helper.
 */
public class ItemPaymentCallback implements Callback<PaymentResponse> {

    public final BaseViewModel viewModel;
    /**
     * priceId and quantity are used only by mode 0, where they are sent as strings.
     */
    public final int itemId, quantity, paymentMode, itemType, priceId;
    public final Activity activity;
    /**
     * orderId and activity are only forwarded to CourseRazorPayOrderCallback; this class never
     * reads them itself.
     */
    public final String orderId;
    public final String priceText;
    public final PaymentView listener;

    /**
     * The parameter order differs from the field order: itemType comes before paymentMode, and
     * priceId before quantity at the very end.
     */
    public ItemPaymentCallback(BaseViewModel viewModel, int itemType, int paymentMode, PaymentView listener, int itemId, String orderId, String priceText, Activity activity, int priceId, int quantity) {
        this.viewModel = viewModel;
        this.itemType = itemType;
        this.paymentMode = paymentMode;
        this.listener = listener;
        this.itemId = itemId;
        this.orderId = orderId;
        this.priceText = priceText;
        this.activity = activity;
        this.priceId = priceId;
        this.quantity = quantity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful()) {
            Logger.log("Item Type: %s", itemType);
            // This toast is shown on every successful reply, before paymentMode is examined.
            ToastHelper.show(viewModel.application, R.string.transaction_initiated, viewModel.application, Toast.LENGTH_LONG);
            // Any paymentMode other than 0 or 1 shows the toast but starts no payment.
            if (paymentMode == 0) {
                Logger.log("createRazorPayOrder Amount : %s", priceText);
                // The order id is cleared in the editor before a new order is requested.
                viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                // The coupon code is empty when no discount is stored. The price plan id falls
                // back to "-1" when none is selected. priceId and quantity are sent as strings.
                viewModel.apiService.createRazorpayOrderCall(viewModel.loginManager.getUserId(), itemId, itemType,
                        viewModel.getDiscountModel() != null ? viewModel.getDiscountModel().getCouponCode() : "",
                        AppUtils.getPreferenceValue(viewModel.prefs), String.valueOf(priceId), String.valueOf(quantity),
                        "", "", "", viewModel.prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                        .enqueue(new CourseRazorPayOrderCallback(viewModel, listener, itemId, itemType, orderId, priceText, activity));
            } else if (paymentMode == 1) {
                // Mode 1 requires the listener to be a GoogleDriveCourseActivity, or this cast
                // throws ClassCastException.
                GoogleDriveCourseActivity courseActivity = (GoogleDriveCourseActivity) listener;
                // Mode 1 takes the item type from the activity, not from this callback's itemType,
                // and passes zeros for the last three arguments.
                courseActivity.paymentHelper.initiatePayment(courseActivity, courseActivity, priceText, itemId, courseActivity.itemType, 0, 0, 0);
            }
        } else {
            // An unsuccessful reply shows the same "transaction initiated" toast but starts no
            // payment.
            ToastHelper.show(viewModel.application, R.string.transaction_initiated, viewModel.application, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // A transport failure shows a fixed English message rather than a string resource, and no
        // payment is started.
        Toast.makeText(viewModel.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        Logger.log("onFailure : callPaymentApi");
    }

}
