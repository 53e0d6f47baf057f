/*
 * Starts a store purchase: placeOrder posts it and hands the reply to OrderPaymentCallback
 * together with this view model, so the later Razorpay steps run against this same instance.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.OrderModel;

import app.view.OrderDetailView;

/** The store checkout (OrderPaymentCallback): the same view model as RazorPayViewModel under its other name. */
public class CheckoutViewModel extends RazorPayViewModel {
    public CheckoutViewModel(Application application) {
        super(application);
    }

    /** An item's purchase, then its Razorpay order (OrderPaymentCallback, CheckoutRazorPayOrderCallback), then view.showOrder. */
    public void placeOrder(OrderDetailView view, OrderModel order, String amount) {
        // The session's user id must be numeric text, or Integer.parseInt throws before anything
        // is sent.
        api.postPurchaseApi(Integer.parseInt(session.getUserId()), order.getItemId(), "0", order.getItemType(), amount, "0", "0", "-1")
                .enqueue(new OrderPaymentCallback(this, 0, view, order));
    }
}
