/*
 * Shows the item's title and price. Pay builds a Paytm order, asks the server for its checksum and
 * lets PaytmChecksumCallback start the transaction. pay() also creates a PaytmTransactionCallback,
 * and every SDK callback on this activity forwards to it, so those callbacks depend on pay()
 * having run first. The onboarding callbacks only switch between the loading and empty states.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.appx.core.model.Paytm;
import com.life.timecourses.R;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import app.listeners.MainPaymentActivity;
import app.listeners.PaytmChecksumCallback;
import app.utils.AppUtils;
import app.view.OnboardingView;
import app.viewmodel.PaytmTransactionCallback;

/**
 * Pays an item (extras itemid, itemtype, title, price) with Paytm: the server signs the order
 * (PaytmChecksumCallback starts the transaction) and the outcome is handled as PaytmTransactionCallback
 * handles it: recorded as the purchase when paid, as a lead with the failed dialog when not.
 */
public class PaytmActivity extends MainPaymentActivity implements PaytmPaymentTransactionCallback, OnboardingView {
    /**
     * Created again on each pay() and null until the first tap; every SDK callback below forwards
     * to it.
     */
    public PaytmTransactionCallback result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm);
        ((TextView) findViewById(R.id.paytm_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.paytm_amount)).setText(AppUtils.formatPrice(String.valueOf(getIntent().getStringExtra("price"))));
        findViewById(R.id.paytm_pay).setOnClickListener(v -> pay());
    }

    public void pay() {
        // Without an itemtype extra the type is 1.
        int itemType = getIntent().getIntExtra("itemtype", 1);
        // The order amount is the price extra; the checksum request below sends these same fields
        // back.
        Paytm paytm = new Paytm("YOUR_PAYTM_MID", "WAP", getIntent().getStringExtra("price"), "WEBSTAGING",
                "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp", "Retail102");
        // As in MyPurchaseActivity before callPurchase, orderAmount and quantity hold the item id
        // and item type on the view model.
        paymentViewModel.orderAmount = getIntent().getIntExtra("itemid", 0);
        paymentViewModel.quantity = itemType;
        // Must exist before the checksum call, because the SDK then reports to this activity,
        // which passes each event on to result.
        result = new PaytmTransactionCallback(paymentViewModel, this, itemType, itemType, paytm, 0, 0, this);
        // The signed fields come from the same Paytm object PaytmChecksumCallback receives, so the
        // checksum and the started order match.
        paymentViewModel.apiService.generateChecksum(paytm.getmId(), paytm.getOrderId(), paytm.getCustId(), paytm.getChannelId(),
                paytm.getTxnAmount(), paytm.getWebsite(), paytm.getCallBackUrl(), paytm.getIndustryTypeId())
                .enqueue(new PaytmChecksumCallback(this, paytm));
    }

    @Override
    public void onTransactionResponse(Bundle response) {
        // Passed on unchanged, as are the other SDK callbacks below.
        result.onTransactionResponse(response);
    }

    @Override
    public void networkNotAvailable() {
        result.networkNotAvailable();
    }

    @Override
    public void clientAuthenticationFailed(String message) {
        result.clientAuthenticationFailed(message);
    }

    @Override
    public void someUIErrorOccurred(String message) {
        result.someUIErrorOccurred(message);
    }

    @Override
    public void onErrorLoadingWebPage(int errorCode, String message, String failingUrl) {
        result.onErrorLoadingWebPage(errorCode, message, failingUrl);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        result.onBackPressedCancelTransaction();
    }

    @Override
    public void onTransactionCancel(String message, Bundle response) {
        result.onTransactionCancel(message, response);
    }

    @Override
    public void showLoginScreen() {
        // The onboarding callbacks only switch between the loading and empty states on this
        // screen.
        showLoading();
    }

    @Override
    public void showHomeScreen() {
        showEmptyView();
    }

    @Override
    public void showIntroSlides() {
        showEmptyView();
    }
}
