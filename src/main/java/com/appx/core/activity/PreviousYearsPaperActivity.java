/*
 * Lists previous year papers and either opens one or sells it. onCreate asks PurchaseViewModel for
 * study material of type "3", and the results arrive in showStudyItems, which builds one row per
 * paper. Tapping an unowned paper stores it in paper and places an order. The order answer reaches
 * showOrder, which opens the Razorpay checkout, and Razorpay answers through onPaymentSuccess or
 * onPaymentError. The paper field carries the chosen item across these asynchronous steps.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.OrderModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.model.StudyModel;
import com.life.timecourses.R;
import com.razorpay.PaymentResultListener;

import java.util.List;

import app.listeners.MainPaymentActivity;
import app.listeners.PaymentCallback;
import app.utils.AppUtils;
import app.view.OrderDetailView;
import app.view.StudyView;
import app.viewmodel.CheckoutViewModel;
import app.viewmodel.PurchaseViewModel;

/**
 * Previous year papers (study material of type "3"): a paper bought or free opens in PdfViewerActivity (as ClickHandler
 * type 3 opens one); one not yet bought is ordered (CheckoutViewModel, OrderPaymentCallback, CheckoutRazorPayOrderCallback),
 * paid through Razorpay and then recorded (PaymentCallback).
 */
public class PreviousYearsPaperActivity extends MainPaymentActivity implements StudyView, OrderDetailView, PaymentResultListener {
    public CheckoutViewModel checkoutViewModel;
    /**
     * The paper picked for purchase. It is set only when an unowned row is tapped, and showOrder
     * and onPaymentSuccess read it to price and record the order.
     */
    public StudyModel paper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.store_papers);
        checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        new ViewModelProvider(this).get(PurchaseViewModel.class).loadStudyMaterial("3", this);
    }

    @Override
    public void showStudyItems(List<StudyModel> papers) {
        LinearLayout list = findViewById(R.id.item_list);
        for (StudyModel p : papers) {
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            // A paper counts as owned when its purchased or free status is the string "1". Any
            // other value, null included, leaves it for sale.
            boolean owned = "1".equals(p.getPurchasedStatus()) || "1".equals(p.getFreeStatus());
            row.setText(p.getTitle() + "  ·  " + (owned ? "✓" : AppUtils.formatPrice(p.getPrice())));
            // Owned rows open the PDF viewer with the title, link and save flag. Other rows assign
            // paper before building the order, so the later callbacks know which paper is being
            // bought. Integer.parseInt throws if the id is not a whole number.
            row.setOnClickListener(owned ? v -> startActivity(new Intent(this, PdfViewerActivity.class).putExtra("title", p.getTitle())
                    .putExtra("url", p.getPdfLink()).putExtra("save_flag", p.getSaveFlag()))
                    : v -> checkoutViewModel.placeOrder(this, new OrderModel(Integer.parseInt((paper = p).getId()), PurchaseType.StudyMaterial.getKey()), p.getPrice()));
            list.addView(row);
        }
    }

    @Override
    public void showStudyEmpty() {
        ((TextView) findViewById(R.id.empty_text)).setText(R.string.store_no_papers);
        findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
    }

    /** CheckoutRazorPayOrderCallback: the order is stored, so the checkout opens. */
    @Override
    public void showOrder(OrderModel order) {
        // Razorpay takes amounts in the smallest currency unit, so the price is multiplied by 100:
        // a price of "49.5" becomes 4950.0.
        openCourseCheckout(this, order.getItemId(), order.getItemType(), "", Double.parseDouble(paper.getPrice()) * 100, 0, 0);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // Records the purchase for the signed-in user with the paper's id and price and the
        // Razorpay payment id. PaymentCallback handles the server's answer.
        paymentViewModel.apiService.postPurchaseApi(Integer.parseInt(userSession.getUserId()), Integer.parseInt(paper.getId()), paymentId,
                PurchaseType.StudyMaterial.getKey(), paper.getPrice(), "0", "0", "-1").enqueue(new PaymentCallback(this));
    }

    @Override
    public void onPaymentError(int code, String response) {
        showPaymentFailedDialog();
    }
}
