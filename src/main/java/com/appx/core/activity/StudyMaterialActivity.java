/*
 * Lists the study material of one type and sells the items not yet owned. onCreate wires the
 * store-search button and calls load, which pull-to-refresh also calls. PurchaseViewModel answers
 * through showStudyItems or showStudyEmpty, and buyStudyMaterial opens the payment sheet inherited
 * from BuyingActivity.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.StudyModel;
import com.life.timecourses.R;

import java.util.List;

import app.download.StudyAdapter;
import app.download.StudyMaterialHandler;
import app.listeners.CourseCouponClickListener;
import app.view.StudyView;
import app.viewmodel.PurchaseViewModel;

/**
 * The study material of one type (extra "type", "1" unless given; PurchaseViewModel.loadStudyMaterial):
 * free or bought items open, the others sell through the payment sheet, PurchaseViewModel.initiatePayment
 * and the order (PaymentOrderCallback hands it back through openOrderCheckout).
 */
public class StudyMaterialActivity extends BuyingActivity implements StudyView {
    public static int staticFlag;
    public PurchaseViewModel purchaseViewModel;
    /**
     * Wraps swipeRefresh as the content layout handed to StudyMaterialClickListener.
     */
    public Views binding;
    String type;

    /** The views StudyMaterialClickListener shows (its list). */
    public static final class Views {
        public final View contentLayout;

        Views(View contentLayout) {
            this.contentLayout = contentLayout;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.buying_study_material));
        binding = new Views(swipeRefresh);
        // The same type value chosen here later picks the list's adapter in showStudyItems.
        type = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "1";
        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        swipeRefresh.setOnRefreshListener(this::load);
        Button search = findViewById(R.id.buying_search); // the store's search (StudyMaterialClickListener type 0)
        search.setText(R.string.store_search);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new app.listeners.StudyMaterialClickListener(this, 0));
        load();
    }

    void load() {
        // The pull indicator stops as soon as the request is sent, not when the answer arrives.
        swipeRefresh.setRefreshing(false);
        purchaseViewModel.loadStudyMaterial(type, this);
    }

    /** Type "2" lists through StudyMaterialHandler (the hubs' rows), any other through StudyAdapter. */
    @Override
    public void showStudyItems(List<StudyModel> items) {
        showEmptyView();
        emptyLayout.setVisibility(View.GONE);
        // The adapter is rebuilt on every answer, so a refresh replaces the whole list.
        list.setAdapter("2".equals(type) ? new StudyMaterialHandler(this, items) : new StudyAdapter(this, items));
    }

    @Override
    public void showStudyEmpty() {
        showCourseEmpty();
    }

    /** A study material bought (the hub's case 14, StudyClickListener type 2): its payment sheet. */
    public void buyStudyMaterial(int id, int itemType, String title, StudyModel model) {
        // Only the price comes from the model; the sheet's remaining arguments are zero, zero and
        // null.
        showPaymentSheet(id, itemType, title, model.getPrice(), 0, 0, null);
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        // Coupon clicks on the payment sheet reach CourseCouponClickListener with the item's type
        // and id.
        return new CourseCouponClickListener(this, type, id);
    }
}
