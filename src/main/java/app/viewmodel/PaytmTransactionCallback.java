/*
 * Every hook Paytm can call ends in one of two places. A TXN_SUCCESS status goes to callPurchase
 * with the Paytm order id. Every other status, network loss, authentication error, UI error,
 * page-load error, back press and cancel go to failed with a reason string. failed is the single
 * place that records the lead and decides whether the dialog appears.
 */
package app.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import com.appx.core.model.Paytm;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import app.listeners.MainPaymentActivity;
import app.logging.Logger;
import app.view.OnboardingView;

/**
 * The end of a Paytm payment started by PaymentViewModel.generateChecksum: a paid transaction is
 * recorded as the purchase; any other end is recorded as a lead and, on a payment screen, shows
 * the payment-failed dialog.
 */
public class PaytmTransactionCallback implements PaytmPaymentTransactionCallback {
    public final PaymentViewModel viewModel;
    public final OnboardingView view;
    public final int itemType, quantity, price, cutoffPrice;
    public final Paytm paytm;
    public final Activity activity;

    public PaytmTransactionCallback(PaymentViewModel viewModel, OnboardingView view, int itemType, int quantity, Paytm paytm, int price, int cutoffPrice, Activity activity) {
        this.viewModel = viewModel;
        this.view = view;
        this.itemType = itemType;
        this.quantity = quantity;
        this.paytm = paytm;
        this.price = price;
        this.cutoffPrice = cutoffPrice;
        this.activity = activity;
    }

    @Override
    public void onTransactionResponse(Bundle response) {
        Logger.log("Paytm transaction %s: %s", response.getString("STATUS"), response.getString("RESPMSG"));
        // The constant is compared first, so a missing STATUS gives false and goes to failed
        // instead of throwing.
        if ("TXN_SUCCESS".equals(response.getString("STATUS"))) {
            // The amount passed is paytm.getTxnAmount(), not the price field. price and
            // cutoffPrice are passed as separate arguments.
            viewModel.callPurchase(view, response.getString("ORDERID"), itemType, paytm.getTxnAmount(), cutoffPrice, price);
        } else {
            failed(response.getString("RESPMSG"));
        }
    }

    private void failed(String reason) {
        // The reason is appended as given, so a null message yields "Paytm payment failed: null".
        viewModel.insertLead("Paytm payment failed: " + reason, view);
        // instanceof is false for a null activity, so no dialog is shown in that case.
        if (activity instanceof MainPaymentActivity) ((MainPaymentActivity) activity).showPaymentFailedDialog();
    }

    @Override
    public void networkNotAvailable() {
        failed("network not available");
    }

    @Override
    public void clientAuthenticationFailed(String message) {
        failed(message);
    }

    @Override
    public void someUIErrorOccurred(String message) {
        failed(message);
    }

    @Override
    public void onErrorLoadingWebPage(int errorCode, String message, String failingUrl) {
        failed(message);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        failed("cancelled");
    }

    @Override
    public void onTransactionCancel(String message, Bundle response) {
        failed(message);
    }
}
