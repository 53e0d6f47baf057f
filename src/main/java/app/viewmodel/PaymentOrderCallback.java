/*
 * Adds no behaviour of its own. The constructor passes every argument unchanged to
 * RazorPayOrderLeadCallback, so replies are handled exactly as there.
 */
package app.viewmodel;

import app.view.TestAttemptView;

/** The order of PurchaseViewModel.initiatePayment: the same handling as RazorPayOrderLeadCallback. */
public class PaymentOrderCallback extends RazorPayOrderLeadCallback {
    public PaymentOrderCallback(BaseViewModel viewModel, TestAttemptView listener, int itemId, int itemType, String couponCode, String extra) {
        super(viewModel, listener, itemId, itemType, couponCode, extra);
    }
}
