/*
 * Lists counselling sessions and takes one of them through Razorpay. The list is fetched on create
 * and on pull-to-refresh. The chosen session sits in selectedModel, selectedId and selectedType,
 * and the base pay* fields are rebuilt from them at each order callback: the full price in
 * refreshCounselling and the installment in showCourseError. Both callbacks then open the
 * checkout, and onPaymentSuccess records the purchase from selectedModel, so the selection must
 * not change between order and payment result.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.CounsellingDataModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.PurchaseType;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.life.timecourses.R;

import java.util.List;

import app.download.CounsellingHandler;
import app.utils.AppUtils;
import app.view.CounsellingView;
import app.viewmodel.CounsellingViewModel;
import app.viewmodel.PaymentViewModel;
import databinding.PaymentLayoutBinding;

/**
 * The counselling sessions on sale (CounsellingViewModel.fetchCounselling). A tap opens the hub's
 * payment sheet (CounsellingClickListener): pay in full (CounsellingPaymentCallback, then the counselling
 * order) or the first installment; once Razorpay reports the payment the purchase is recorded.
 */
public class CounsellingActivity extends BuyingActivity implements CounsellingView {
    public CounsellingViewModel viewModel;
    public PaymentViewModel discountViewModel;
    public PaymentViewModel configHelper;
    public CounsellingHandler handler;
    public CounsellingDataModel selectedModel;
    /**
     * selectedType starts as the counselling key. selectedId and selectedModel must be set before
     * any order callback, because both callbacks dereference selectedModel.
     */
    public int selectedCounsellingId, selectedId, selectedType = PurchaseType.Counselling.getKey();
    public PaymentLayoutBinding paymentsBinding;
    /** The hub's payment sheet as CounsellingClickListener dismisses it. */
    public BottomSheetDialog bottomSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.buying_counselling));
        viewModel = new ViewModelProvider(this).get(CounsellingViewModel.class);
        // All three names refer to the base paymentViewModel, so a coupon applied through
        // discountViewModel is the one payable() reads.
        discountViewModel = configHelper = paymentViewModel;
        list.setAdapter(handler = new CounsellingHandler(this));
        // A refresh refetches the whole list; showCounsellingList stops the spinner.
        swipeRefresh.setOnRefreshListener(() -> viewModel.fetchCounselling(this));
        viewModel.fetchCounselling(this);
    }

    @Override
    public void showCounsellingList(List<CounsellingDataModel> sessions) {
        showEmptyView();
        swipeRefresh.setRefreshing(false);
        // An empty list shows the empty layout, and the handler still receives the list.
        emptyLayout.setVisibility(AppUtils.isEmptyList(sessions) ? View.VISIBLE : View.GONE);
        handler.show(sessions);
    }

    /** CounsellingOrderCallback: the counselling order is stored, so its checkout opens for the full price. */
    @Override
    public void refreshCounselling() {
        // The purchase is set only once the order is ready, not when the sheet opens. With no
        // add-ons and no details, the checkout thumbnail is empty.
        setPurchase(selectedId, selectedType, selectedModel.getCTitle(), selectedModel.getCPrice(), 0, 0, null);
        openCheckout();
    }

    /** CourseRazorPayOrderCallback: the installment order is stored, so its checkout opens for the installment. */
    @Override
    public void showCourseError() {
        // Works like refreshCounselling but at getInstallmentAmount. For example, an installment
        // of "1000" with no coupon or credits opens the checkout at 100000.0.
        setPurchase(selectedId, selectedType, selectedModel.getCTitle(), selectedModel.getInstallmentAmount(), 0, 0, null);
        openCheckout();
    }

    /** Razorpay took the payment: its notification is posted, the counselling purchase is recorded (CounsellingPurchaseCallback) and the ticked credits are spent. */
    @Override
    public void onPaymentSuccess(String paymentId) {
        // Uses the selected session instead of the pay* fields the base class reads, with an empty
        // thumbnail.
        keepPurchase(selectedId, selectedType, selectedModel.getCTitle(), "");
        showNetworkError();
        // The Razorpay payment id goes with the model; clearCounselling confirms once the purchase
        // is recorded.
        viewModel.purchaseCounselling(this, selectedModel, paymentId);
        updateReferralCredits();
    }

    /** The purchase is recorded. */
    @Override
    public void clearCounselling() {
        Toast.makeText(this, R.string.buying_purchase_done, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCounsellingMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDiscount(DiscountModel discountModel) {
        showEmptyView();
        // The coupon is applied to paymentsBinding, the hub's sheet, instead of the base class's
        // paymentDialogBinding.
        applyCoupon(paymentsBinding, discountModel);
    }
}
