/*
 * Only narrows the constructor types to StoreViewModel and ProductListView. Every argument goes
 * unchanged to RazorPayOrderCallback, which does all the handling.
 */
package app.viewmodel;

import android.app.Activity;

import app.view.ProductListView;

/** The store order of PaymentCallback: the same handling as RazorPayOrderCallback. */
public class StoreRazorPayOrderCallback extends RazorPayOrderCallback {
    public StoreRazorPayOrderCallback(StoreViewModel viewModel, ProductListView view, int itemId, int quantity, String couponCode, String amountText, Activity activity) {
        super(viewModel, view, itemId, quantity, couponCode, amountText, activity);
    }
}
