/*
 * Shows a quiz test series: a horizontal row of subjects above a page fragment of its titles, plus
 * its purchase and demo request. selectQuizTestSeries answers through showTestSeriesSubjects. The
 * page in test_series_container is the state most callbacks reach through page(). Buying runs
 * through buyTestSeries; a coupon is answered in showDiscount, and the pay row calls
 * initiatePayment, whose order reaches openOrderCheckout. Razorpay then reports to
 * onPaymentSuccess or onPaymentError, and showHomeScreen, reached once the purchase is recorded,
 * restarts the activity with the same intent.
 */
package com.appx.core.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.DiscountModel;
import com.appx.core.model.DiscountRequestModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.model.QuizTestSeriesDataModel;
import com.appx.core.model.TestSeriesSubjectDataModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.life.timecourses.R;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import app.download.TestSeriesSubjectAdapter;
import app.listeners.MainPaymentActivity;
import app.testseries.QuizTestTitleFragment;
import app.testseries.TestSeriesTitleFragment;
import app.testseries.TestTitleFragment;
import app.testseries.TestTitleListFragment;
import app.utils.AppUtils;
import app.view.DiscountView;
import app.view.OnboardingView;
import app.view.TestAttemptView;
import app.view.TestSeriesListener;
import app.view.TestSeriesSubjectView;
import app.viewmodel.PurchaseViewModel;
import app.viewmodel.TestSeriesViewModel;
import databinding.PaymentLayoutBinding;
import in.aabhasjindal.otptextview.OtpTextView;
import view.DemoRequestView;

/**
 * A quiz test series ("id", else the first one): its subjects on top and its titles (QuizTestTitleFragment)
 * below; a subject shows only its titles. Buy opens the page's payment sheet: a coupon through the page, then the
 * server's order (PurchaseViewModel.initiatePayment) and Razorpay at the payable amount. Also the demo request and
 * its OTP dialog (DemoRequestCallback, OtpSubmitListener, OtpCancelListener) and the purchase notification's target.
 */
public class TestSeriesActivity extends MainPaymentActivity implements TestSeriesListener, TestSeriesSubjectView, TestSeriesSubjectAdapter.Listener,
        DemoRequestView, DiscountView, TestAttemptView, OnboardingView, PaymentResultListener {
    public final Context context = this;
    public Dialog dialog;
    public View otpSubmit, otpCancel;
    public OtpTextView otpView;
    public String demoItemId, demoItemType;

    private TestSeriesSubjectAdapter subjectAdapter;
    private PurchaseViewModel purchaseViewModel;
    /**
     * Set in buyTestSeries and read after Razorpay answers, either to record the purchase or to
     * recheck the coupon.
     */
    private int buyingId;
    /**
     * The amount the server's order came back with, kept from openOrderCheckout for callPurchase.
     */
    private String buyingAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series);
        subjectAdapter = new TestSeriesSubjectAdapter(this);
        RecyclerView subjects = findViewById(R.id.subject_list);
        subjects.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        subjects.setAdapter(subjectAdapter);
        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        // The demo is for the series stored under SELECTED_QUIZ_TEST_SERIES in shared preferences.
        // With nothing stored, "{}" parses into an empty model.
        findViewById(R.id.test_series_demo).setOnClickListener(v -> requestDemo(new Gson().fromJson(sharedPrefs.getString("SELECTED_QUIZ_TEST_SERIES", "{}"),
                QuizTestSeriesDataModel.class).getId(), String.valueOf(PurchaseType.TestSeries.getKey())));
        showLoading();
        // A missing "id" extra passes null, which leaves the choice of series to the view model.
        new ViewModelProvider(this).get(TestSeriesViewModel.class).selectQuizTestSeries(this, getIntent().getStringExtra("id"));
    }

    /** Asks for a demo of an item (the page's series, from its demo button); the server sends a code that the OTP dialog takes. */
    public void requestDemo(String itemId, String itemType) {
        demoItemId = itemId;
        demoItemType = itemType;
        // The item is kept in demoItemId and demoItemType for the OTP step, and the phone comes
        // from the user session.
        cartViewModel.requestDemo(this, itemId, itemType, userSession.getPhone());
    }

    @Override
    public void showTestSeriesSubjects(List<TestSeriesSubjectDataModel> list) {
        showEmptyView();
        subjectAdapter.submitList(new ArrayList<>(list));
        // The all-subjects page is added only when the container is empty, so a later subject list
        // does not replace a page already showing.
        if (getSupportFragmentManager().findFragmentById(R.id.test_series_container) == null) onSubjectSelected(null);
    }

    /** null: every subject. The page's child "titles" shows a finished title's result dialog (ClickHandler 11-13). */
    @Override
    public void onSubjectSelected(TestSeriesSubjectDataModel subject) {
        Bundle args = new Bundle();
        args.putString("subjectId", subject != null ? subject.getSubjectid() : null);
        QuizTestTitleFragment fragment = new QuizTestTitleFragment();
        fragment.setArguments(args);
        // A chosen subject gets TestTitleListFragment. With no subject, SliderTestSeriesActivity
        // gets TestSeriesTitleFragment and any other instance gets TestTitleFragment.
        TestTitleFragment titles = subject != null ? new TestTitleListFragment()
                : this instanceof SliderTestSeriesActivity ? new TestSeriesTitleFragment() : new TestTitleFragment();
        // The child is added in runOnCommit, which runs once the replace has been carried out, so
        // it goes into a page that is already in place. Its tag is "titles".
        getSupportFragmentManager().beginTransaction().replace(R.id.test_series_container, fragment)
                .runOnCommit(() -> fragment.getChildFragmentManager().beginTransaction().add(titles, "titles").commit()).commit();
    }

    private QuizTestTitleFragment page() {
        return (QuizTestTitleFragment) getSupportFragmentManager().findFragmentById(R.id.test_series_container);
    }

    /** The page's payment sheet: its coupon box, and Razorpay for the server's order at the payable amount. */
    @Override
    public void buyTestSeries(QuizTestSeriesDataModel testSeries) {
        QuizTestTitleFragment page = page();
        // Must be set here because onPaymentSuccess and onPaymentError read it later.
        buyingId = Integer.parseInt(testSeries.getId());
        PaymentLayoutBinding box = PaymentLayoutBinding.inflate(getLayoutInflater());
        // The binding and the sheet are stored on the page, so the page's discount methods update
        // this same box.
        page.paymentBinding = box;
        page.setBottomSheetDialog(new BottomSheetDialog(this));
        page.getBottomSheetDialog().setContentView(box.getRoot());
        box.itemTitle.setText(testSeries.getTitle());
        box.originalPrice.setText(AppUtils.formatPrice(testSeries.getOfferPrice()));
        box.finalPrice.setText(AppUtils.formatPrice(testSeries.getOfferPrice())); // the payable, that a coupon lowers
        // Clearing the stored coupon keeps onPaymentError from rechecking a coupon left from an
        // earlier sheet.
        paymentViewModel.resetDiscountModel();
        int type = PurchaseType.TestSeries.getKey();
        // Applies the typed coupon to this series; the answer arrives in showDiscount or
        // showDiscountEmpty.
        box.alternatePaymentLayout.setOnClickListener(v -> page.getViewModel().applyDiscount(this,
                new DiscountRequestModel(box.couponEditText.getText().toString(), "", String.valueOf(type), testSeries.getId())));
        // The payable is read from its label at click time, so a coupon applied before then
        // counts. If the label reads "₹ 499", "499" is sent.
        box.razorpayLayout.setOnClickListener(v -> {
            page.dismissDialog();
            // the logo comes back as openOrderCheckout's image
            purchaseViewModel.initiatePayment(this, Integer.parseInt(testSeries.getId()), type, testSeries.getLogo(),
                    box.finalPrice.getText().toString().replace("₹", "").trim(), 0);
        });
        page.getBottomSheetDialog().show();
    }

    /** The coupon's answer (applyDiscount): the page's status row, then the payable in its box. */
    @Override
    public void showDiscount(DiscountModel discount) {
        page().showDiscount(discount);
        page().updateDiscountView(page().paymentBinding, discount);
    }

    @Override
    public void showDiscountEmpty() {
        page().showDiscountEmpty();
    }

    @Override
    public void hideDiscount() {
        page().hideDiscount();
    }

    /** PaymentOrderCallback: the server's order is stored, so Razorpay's checkout opens for it (unpaid until Razorpay says). */
    @Override
    public void openOrderCheckout(int itemId, int itemType, String image, String amount) {
        buyingAmount = amount;
        // The amount goes to checkout multiplied by 100, so "499" becomes 49900.0. The order's
        // amount must be numeric text for parseDouble.
        openCourseCheckout(this, itemId, itemType, image, Double.parseDouble(amount) * 100, 0, 0);
    }

    /** Razorpay paid: the purchase is recorded (callPurchase), then the page opens again with every title. */
    @Override
    public void onPaymentSuccess(String paymentId) {
        // callPurchase is made with the series id placed in paymentViewModel.orderAmount and with
        // the amount kept from the order.
        paymentViewModel.orderAmount = buyingId;
        paymentViewModel.callPurchase(this, paymentId, PurchaseType.TestSeries.getKey(), buyingAmount, 0, 0);
    }

    /** Razorpay failed: the failed dialog, and the page checks the applied coupon again (BaseFragment.applyCoupon). */
    @Override
    public void onPaymentError(int code, String response) {
        showPaymentFailedDialog();
        DiscountModel discount = paymentViewModel.getDiscountModel();
        // Only a coupon the view model still holds is rechecked, for the same series id.
        if (discount != null) page().applyCoupon(discount.getCouponCode(), buyingId, PurchaseType.TestSeries.getKey());
    }

    @Override
    public void showLoginScreen() {
        showLoading();
    }

    @Override
    public void showHomeScreen() {
        showEmptyView();
        // Restarting with the same intent reloads the series, which is now bought.
        startActivity(getIntent());
        finish();
    }

    @Override
    public void showIntroSlides() {
    }

    @Override
    public void showTestResult(int rank, int totalStudents, String resultJson, String resultSource, int studentId) {
    }

    @Override
    public void showTestError(String title) {
    }

    @Override
    public void showTestMessage(int itemId, String amount) {
    }

    @Override
    public void shareTestSeries(QuizTestSeriesDataModel testSeries) {
        // The shared text is the title and the first feature, joined by " - ".
        AppUtils.shareText(this, testSeries.getTitle() + " - " + testSeries.getFeature1());
    }
}
