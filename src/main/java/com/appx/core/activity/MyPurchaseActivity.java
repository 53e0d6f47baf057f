/*
 * Shows the purchase history and, when started with an itemid extra, a payment bottom sheet for
 * that item. The sheet's price text decides the amount: payable() reads whichever price line is
 * visible, and Razorpay, Paytm and pay later all take their amount from it. Razorpay runs as a
 * chain: pay posts the purchase, CreateOrderCallback leads to openOrderCheckout, and the SDK
 * answers through onPaymentSuccess or onPaymentError. The discount and onboarding callbacks only
 * switch between the loading and empty states, and showHomeScreen reloads the list once a purchase
 * is recorded.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appx.core.model.DiscountModel;
import com.appx.core.model.DiscountRequestModel;
import com.appx.core.model.MyPurchaseModel;
import com.appx.core.model.PurchaseType;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.life.timecourses.R;
import com.razorpay.PaymentResultListener;

import java.math.BigDecimal;
import java.util.List;

import app.listeners.LeadInsertCallback;
import app.listeners.CourseCouponClickListener;
import app.listeners.MainPaymentActivity;
import app.utils.AppUtils;
import app.view.DiscountView;
import app.view.MyPurchaseView;
import app.view.OnboardingView;
import app.view.TestAttemptView;
import app.viewmodel.CreateOrderCallback;
import databinding.PaymentLayoutBinding;

/**
 * The signed-in user's purchases. Opened with an item (extras itemid, itemtype, title, price,
 * image) it first shows that item's payment sheet: price box with coupon and referral credits,
 * then Razorpay, Paytm or pay later.
 */
public class MyPurchaseActivity extends MainPaymentActivity
        implements MyPurchaseView, DiscountView, OnboardingView, TestAttemptView, PaymentResultListener {
    /**
     * Set only by openPaymentSheet; payable, showDiscount and the payment callbacks use these, so
     * they assume the sheet has been opened.
     */
    public PaymentLayoutBinding paymentDialogBinding;
    public BottomSheetDialog paymentDialog;
    /**
     * Copied from the intent extras when the sheet opens; they identify the item in every later
     * server call and in the purchase record.
     */
    public int itemId, itemType;
    /**
     * amount is set by pay() and reused by onPaymentSuccess, so the recorded amount is the one
     * sent when the order was made, even if the sheet text changes later.
     */
    public String title, image, amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.checkout_my_purchases);
        // Settings and the purchase list load at the same time; the sheet below may open before
        // either reply arrives.
        cartViewModel.loadCheckoutSettings();
        cartViewModel.getAllPurchases(this);
        // Only a launch that names an item shows the payment sheet; a plain launch shows just the
        // list.
        if (getIntent().hasExtra("itemid")) openPaymentSheet();
    }

    public void openPaymentSheet() {
        itemId = getIntent().getIntExtra("itemid", 0);
        // Without an itemtype extra the item is treated as a course.
        itemType = getIntent().getIntExtra("itemtype", PurchaseType.Course.getKey());
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        // Clears any coupon left from an earlier sheet, so the new price box starts with no
        // discount.
        paymentViewModel.resetDiscountModel();
        paymentDialogBinding = PaymentLayoutBinding.inflate(getLayoutInflater());
        paymentDialogBinding.itemTitle.setText(title);
        // The raw price extra is formatted for display; payable() later strips the rupee sign from
        // this text to parse it back.
        paymentDialogBinding.originalPrice.setText(AppUtils.formatPrice(getIntent().getStringExtra("price")));
        paymentDialogBinding.alternatePaymentLayout.setOnClickListener(new CourseCouponClickListener(this, itemType, itemId));
        paymentDialogBinding.razorpayLayout.setOnClickListener(v -> pay());
        // Paytm and pay later charge withoutCredits(payable()), while Razorpay in pay() sends
        // payable() as it is.
        paymentDialogBinding.paytmLayout.setOnClickListener(v -> paymentViewModel.generateChecksum(this, this, withoutCredits(payable()), itemId, itemType, itemType, 0, 0));
        // Pay later sends the amount in paise, rounded: if withoutCredits yields "249.5",
        // Math.round(24950.0) gives 24950.
        paymentDialogBinding.payLaterLayout.setOnClickListener(v -> cartViewModel.payLater(this, Math.round(Double.parseDouble(withoutCredits(payable())) * 100), itemType, itemId));
        paymentDialog = new BottomSheetDialog(this);
        paymentDialog.setContentView(paymentDialogBinding.getRoot());
        paymentDialog.show();
    }


    /** The amount the price box shows as payable (after coupon and credits), e.g. "249". */
    public String payable() {
        // The final-price line is read whenever it is visible; otherwise the original price is
        // read.
        TextView shown = paymentDialogBinding.finalPriceLayout.getVisibility() == View.VISIBLE ? paymentDialogBinding.amountText : paymentDialogBinding.originalPrice;
        // Text "₹ 249.00" becomes "249" and "₹ 249.50" becomes "249.5"; any text that is not a
        // number once the sign is removed makes BigDecimal throw.
        return new BigDecimal(shown.getText().toString().replace("₹", "").trim()).stripTrailingZeros().toPlainString();
    }

    /** Razorpay: the purchase is opened on the server (CreateOrderCallback), then its order, then the checkout. */
    public void pay() {
        // The amount is fixed here, so the purchase post, the order and the later purchase record
        // all use the same value.
        amount = payable();
        // The price plan id comes from shared preferences, or "-1" when none was saved.
        paymentViewModel.apiService.postPurchaseApi(Integer.parseInt(userSession.getUserId()), itemId, "0", itemType, amount, "0", "0",
                sharedPrefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new CreateOrderCallback(paymentViewModel, 0, this, itemId, itemType, image, amount, this, 0, 0, this));
    }

    /** The order is created (RazorPayOrderLeadCallback): what the notification will say is kept, and the checkout opens. */
    @Override
    public void openOrderCheckout(int itemId, int itemType, String image, String amount) {
        // The item details are stored before the checkout starts, so they are already in place
        // when the payment result comes back.
        keepPurchase(itemId, itemType, title, image);
        // The checkout takes paise, so an amount of "249" is passed as 24900.0.
        openCourseCheckout(this, itemId, itemType, image, Double.parseDouble(amount) * 100, 0, 0);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        paymentDialog.dismiss();
        showNetworkError();
        updateReferralCredits();
        // The view model's orderAmount and quantity are set to the item id and item type just
        // before callPurchase records the payment.
        paymentViewModel.orderAmount = itemId;
        paymentViewModel.quantity = itemType;
        // Records the amount saved by pay(), not the current sheet text.
        paymentViewModel.callPurchase(this, paymentId, itemType, amount, 0, 0);
    }

    /** The sheet closes, credits are given back, the failed dialog shows, the coupon is checked again and a lead is left. */
    @Override
    public void onPaymentError(int code, String response) {
        paymentDialog.dismiss();
        DiscountModel discount = paymentViewModel.getDiscountModel();
        // Credits go back for the same item, with the applied coupon's code, or an empty string
        // when no coupon was applied.
        applyReferralCredits(discount == null ? "" : discount.getCouponCode(), itemId, itemType, true);
        // The SDK's error code goes into the lead text: code 2 gives "Razorpay payment failed
        // (2)".
        paymentViewModel.apiService.getCallPostLeads(userSession.getUserId(), itemId, itemType, "Razorpay payment failed (" + code + ")")
                .enqueue(new LeadInsertCallback(this));
    }

    @Override
    public void showPurchases(List<MyPurchaseModel> purchases) {
        LinearLayout list = findViewById(R.id.item_list);
        // Old rows are cleared first, so the reload after each recorded purchase replaces the
        // list.
        list.removeAllViews();
        for (MyPurchaseModel purchase : purchases) {
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            // Each row joins the name, the formatted amount and the date with a middle dot.
            row.setText(purchase.getItemName() + "  ·  " + AppUtils.formatPrice(purchase.getAmount()) + "  ·  " + purchase.getDate());
            list.addView(row);
        }
        TextView empty = findViewById(R.id.empty_text);
        empty.setText(R.string.checkout_no_purchases);
        empty.setVisibility(purchases.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDiscount(DiscountModel discountModel) {
        showEmptyView();
        // The coupon result is written into the sheet's price box, which payable() then reads.
        applyCoupon(paymentDialogBinding, discountModel);
    }

    @Override
    public void showDiscountEmpty() {
        showLoading();
    }

    @Override
    public void hideDiscount() {
        showEmptyView();
    }

    /** callPurchase: while the purchase is being recorded. */
    @Override
    public void showLoginScreen() {
        showLoading();
    }

    /** callPurchase: recorded (or not); the list is read again. */
    @Override
    public void showHomeScreen() {
        showEmptyView();
        // Reading the list again makes the newly recorded purchase appear.
        cartViewModel.getAllPurchases(this);
    }

    @Override
    public void showIntroSlides() {
        showEmptyView();
    }

    /**
     * The TestAttemptView callbacks are left empty, so any such result has no effect on this
     * screen.
     */
    @Override
    public void showTestResult(int rank, int totalStudents, String resultJson, String resultSource, int studentId) {
    }

    @Override
    public void showTestError(String title) {
    }

    @Override
    public void showTestMessage(int itemId, String amount) {
    }
}
