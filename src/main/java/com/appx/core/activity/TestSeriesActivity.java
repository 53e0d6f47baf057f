package com.appx.core.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.listeners.MainPaymentActivity;
import in.aabhasjindal.otptextview.OtpTextView;
import view.DemoRequestView;

/**
 * The test-series screen (the H jobs). Held here so far: the demo request and its OTP dialog
 * (DemoRequestCallback, OtpSubmitListener, OtpCancelListener) and the purchase notification's target.
 */
public class TestSeriesActivity extends MainPaymentActivity implements DemoRequestView {
    public final Context context = this;
    public Dialog dialog;
    public View otpSubmit, otpCancel;
    public OtpTextView otpView;
    public String demoItemId, demoItemType;

    /** Asks for a demo of an item; the server sends a code that the OTP dialog takes. */
    public void requestDemo(String itemId, String itemType) {
        demoItemId = itemId;
        demoItemType = itemType;
        cartViewModel.requestDemo(this, itemId, itemType, userSession.getPhone());
    }
}
