/*
 * Hosts the Drive course list in a fragment and handles buying from it. startPurchase places an
 * order through buyViewModel in mode 0 with payAmount. buy opens the payment sheet, and the
 * sheet's Paytm option closes it and purchases in mode 1. A created order comes back to
 * showPaymentResponse, which opens the checkout.
 */
package com.appx.core.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.GoogleDriveCourseModel;
import com.life.timecourses.R;

import java.util.HashMap;

import app.listeners.CourseCouponClickListener;
import app.testseries.CourseFragment;
import app.view.PaymentResultView;
import app.view.PaymentView;
import app.viewmodel.PaymentViewModel;

/**
 * The Google Drive courses (CourseFragment lists them): a row's Buy goes straight to a Razorpay order
 * (GoogleDrivePaymentCallback); a tap opens the payment sheet with a coupon and Razorpay or Paytm
 * (ItemPaymentCallback).
 */
public class GoogleDriveCourseActivity extends BuyingActivity implements PaymentView, PaymentResultView {
    /** The Paytm route (ItemPaymentCallback, GoogleDrivePaymentCallback mode 1). */
    public PaymentViewModel paymentHelper;
    /**
     * Item type 6 is passed to the payment sheet and to every purchase started from this screen.
     */
    public int itemType = 6;
    public EditText couponEditText;
    /** The call-back request dialog (the hub's case 7 checks its phone number). */
    public Dialog callbackDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.buying_drive_courses));
        // The shown dialog is kept in callbackDialog, and each phone number entered gets a
        // SharedClickListener on this activity.
        button(R.id.buying_search, getString(R.string.request_call_back), v -> callbackDialog = app.download.CallBackRequest.show(this, phone -> new SharedClickListener(this, phone)));
        // paymentHelper is the inherited paymentViewModel under another name.
        paymentHelper = paymentViewModel;
        findViewById(R.id.buying_fragment).setVisibility(View.VISIBLE);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the first CourseFragment and a second would stack on it.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.buying_fragment, new CourseFragment()).commit();
    }

    /** A Drive course's payment sheet: its Paytm option pays through paymentHelper, with the coupon and without the ticked credits. */
    public void buy(GoogleDriveCourseModel course) {
        // The course id is parsed as an int, so a non-numeric id throws NumberFormatException
        // here.
        showPaymentSheet(Integer.parseInt(course.getId()), itemType, course.getCourseName(), course.getPrice(), 0, 0, null);
        couponEditText = paymentDialogBinding.couponEditText;
        paymentDialogBinding.paytmLayout.setOnClickListener(v -> {
            paymentDialog.dismiss();
            // Mode 1 is the Paytm route, as opposed to mode 0 in startPurchase.
            buyViewModel.purchaseItem(this, payId, itemType, withoutCredits(payable()), this, 1);
        });
    }

    @Override
    protected void startPurchase() {
        buyViewModel.purchaseItem(this, payId, itemType, payAmount, this, 0);
    }

    /** CourseRazorPayOrderCallback: the order is stored, so its checkout opens. */
    @Override
    public void showPaymentResponse(HashMap<String, Object> order) {
        openCheckout();
    }

    @Override
    public void showCountdown(long currentTime, String endsAt, int countdown) {
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        return new CourseCouponClickListener(this, type, id);
    }
}
