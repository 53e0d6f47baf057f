/*
 * A dialog with no title bar that shows the failed-payment layout; its OK button only closes it.
 */
package com.appx.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.life.timecourses.R;

import app.listeners.MainPaymentActivity;

/** Tells the buyer that the payment did not go through (MainPaymentActivity.showPaymentFailedDialog). */
public class PaymentFailedDialog extends Dialog {
    public final MainPaymentActivity activity;

    public PaymentFailedDialog(Context context, MainPaymentActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call has to come before setContentView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_payment_failed);
        // Tapping OK just dismisses the dialog and returns the user to whatever was behind it.
        findViewById(R.id.payment_failed_ok).setOnClickListener(v -> dismiss());
    }
}
