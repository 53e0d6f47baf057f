/*
 * Runs the store in one activity that switches between a list side (products, book categories,
 * subcategories) and a product detail side. StoreViewModel fills the lists and answers through the
 * view methods. Tapping a category remembers its id, so a subcategory tap can fetch that
 * category's books. On the detail side the steps run in order: the pincode check enables Buy, a
 * coupon may lower amount, and Buy asks the server for an order. Razorpay then opens, and a
 * successful payment is recorded, followed by the delivery order and a return to the list with a
 * toast.
 */
package com.appx.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CategorizedBookDataModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.DiscountRequestModel;
import com.appx.core.model.ProductDataItem;
import com.appx.core.model.SubCategoryDataModel;
import com.life.timecourses.R;
import com.razorpay.PaymentResultListener;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import app.download.RowsAdapter;
import app.listeners.CourseCouponClickListener;
import app.listeners.MainPaymentActivity;
import app.utils.AppUtils;
import app.view.BookCategoryView;
import app.view.DiscountView;
import app.view.ProductListView;
import app.viewmodel.StoreViewModel;

/**
 * The store (K1-K3): products, categories and their books; a product (extra "product_id" opens one) with the
 * delivery pincode check, coupon and Razorpay purchase, then its delivery order.
 */
public class StoreActivity extends MainPaymentActivity implements ProductListView, BookCategoryView, DiscountView, PaymentResultListener {
    public StoreActivity activity = this;
    public StoreViewModel storeViewModel;
    public EditText couponEditText, pincode, address, city, state;
    /**
     * The product on the detail side. The coupon, buy and payment handlers all read its id, so
     * they assume a product has been shown.
     */
    public ProductDataItem product;
    /** What the product costs after the coupon, e.g. "250". */
    public String amount;
    public RowsAdapter<ProductDataItem> products;
    public RowsAdapter<CategorizedBookDataModel> categories;
    public RowsAdapter<SubCategoryDataModel> subCategories;
    /**
     * The id of the last category tapped. A subcategory tap sends it along with the subcategory
     * id.
     */
    String category;
    /**
     * Set when Razorpay reports success and cleared in showEmptyProducts, so only the return that
     * follows a paid order shows the order-placed toast.
     */
    boolean paid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        couponEditText = findViewById(R.id.store_coupon);
        pincode = findViewById(R.id.store_pincode);
        address = findViewById(R.id.store_address);
        city = findViewById(R.id.store_city);
        state = findViewById(R.id.store_state);
        // Product rows show the title and formatted price. A tap loads the full product, which
        // arrives in showProductDetail.
        products = list(R.id.store_products, p -> new String[]{p.getTitle(), AppUtils.formatPrice(p.getPrice())},
                p -> storeViewModel.fetchProductById(this, p.getId(), this));
        // The assignment inside the lambda records the category before its subcategories load.
        categories = list(R.id.store_categories, c -> new String[]{c.getCategory()},
                c -> storeViewModel.fetchSubCategories(this, category = c.getId()));
        subCategories = list(R.id.store_subcategories, s -> new String[]{s.getSubcategory()},
                s -> storeViewModel.fetchBooks(this, category, s.getId()));
        findViewById(R.id.store_search).setOnClickListener(v -> startActivity(new Intent(this, StoreSearchActivity.class)));
        findViewById(R.id.store_pincode_check).setOnClickListener(v -> storeViewModel.checkPincode(pincode.getText().toString(), this));
        // The coupon goes through the shared coupon listener as a product purchase, using the
        // current product's id.
        findViewById(R.id.store_coupon_apply).setOnClickListener(v -> new CourseCouponClickListener(this, StoreViewModel.PRODUCT, Integer.parseInt(product.getId())).onClick(v));
        // This first call, with mode 0 and payment id "0", places the order before payment.
        // onPaymentSuccess repeats it with mode 1 and the real payment id.
        findViewById(R.id.store_buy).setOnClickListener(v -> storeViewModel.purchaseProduct(this, 0, "0", Integer.parseInt(product.getId()), amount, this));
        // Cached products appear at once, and the fetch below refills the list when it returns.
        if (storeViewModel.hasCachedProducts()) storeViewModel.loadProductsFromCache(this);
        storeViewModel.fetchProducts(this);
        storeViewModel.fetchCategories(this);
        // A product_id extra opens that product directly, alongside the list loads.
        if (getIntent().hasExtra("product_id")) storeViewModel.fetchProductById(this, getIntent().getStringExtra("product_id"), this);
    }

    <T> RowsAdapter<T> list(int id, Function<T, String[]> texts, Consumer<T> onClick) {
        // Every row gets a click handler that passes its item to onClick. The adapter is returned
        // so the show methods can refill it.
        RecyclerView view = findViewById(id);
        view.setLayoutManager(new LinearLayoutManager(this));
        RowsAdapter<T> adapter = new RowsAdapter<>(texts, (row, item) -> row.setOnClickListener(v -> onClick.accept(item)));
        view.setAdapter(adapter);
        return adapter;
    }

    /** StoreViewModel.fetchProductById: the product's page; its pincode is checked before it can be bought. */
    public void showProductDetail(ProductDataItem item) {
        product = item;
        // Any coupon from a previous product is cleared, so showPayable starts from the
        // undiscounted price.
        paymentViewModel.resetDiscountModel();
        ((TextView) findViewById(R.id.store_product_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.store_product_description)).setText(item.getDescription());
        ((TextView) findViewById(R.id.store_pincode_status)).setText("");
        ((TextView) findViewById(R.id.store_coupon_status)).setText("");
        // Buy stays disabled until the new product's pincode check passes.
        findViewById(R.id.store_buy).setEnabled(false);
        showPayable();
        showDetail(true);
    }

    /** The price less the applied coupon: its percent off (applyPercentOff), or its flat price. */
    void showPayable() {
        // With no coupon, only applyPercentOff's result counts.
        DiscountModel coupon = paymentViewModel.getDiscountModel();
        // Example: if applyPercentOff returns "450" and the coupon's flat price is "50", pay is
        // 400.0 and amount becomes "400".
        double pay = Double.parseDouble(paymentViewModel.applyPercentOff(product.getPrice()))
                - (coupon == null ? 0 : Double.parseDouble(coupon.getFlatPrice()));
        // stripTrailingZeros drops the ".0", and toPlainString avoids exponent form, so 1.0E7 is
        // written as 10000000.
        amount = BigDecimal.valueOf(pay).stripTrailingZeros().toPlainString();
        ((TextView) findViewById(R.id.store_product_price)).setText(AppUtils.formatPrice(amount));
    }

    /**
     * The detail and list panes are never visible at the same time.
     */
    void showDetail(boolean shown) {
        findViewById(R.id.store_detail).setVisibility(shown ? View.VISIBLE : View.GONE);
        findViewById(R.id.store_list).setVisibility(shown ? View.GONE : View.VISIBLE);
    }


    /** StoreRazorPayOrderCallback: the order is stored, so the checkout opens for the amount. */
    @Override
    public void openProductDetails(int itemId, int itemType, String couponCode, String amountText, Activity activity) {
        // Razorpay expects the smallest currency unit, so amountText is multiplied by 100: "230"
        // becomes 23000.0.
        openCourseCheckout(activity, itemId, itemType, "", Double.parseDouble(amountText) * 100, 0, 0);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // Marked before the record call, so the return to the list after the delivery order shows
        // the toast.
        paid = true;
        storeViewModel.purchaseProduct(this, 1, paymentId, Integer.parseInt(product.getId()), amount, this);
    }

    @Override
    public void onPaymentError(int code, String response) {
        showPaymentFailedDialog();
    }

    /** PaymentCallback mode 1: the purchase is paid, so the delivery order goes. */
    @Override
    public void showPaymentStatus(int itemId, String amountText, int status) {
        // The delivery fields are read as they are now, not as they were when Buy was tapped.
        storeViewModel.submitOrder(this, String.valueOf(itemId), pincode.getText().toString(), address.getText().toString(),
                city.getText().toString(), state.getText().toString());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        findViewById(R.id.store_progress).setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProducts(List<ProductDataItem> data) {
        products.show(data);
    }

    /** checkPincode: the pincode is served, so the product can be bought. */
    @Override
    public void showProductsError() {
        ((TextView) findViewById(R.id.store_pincode_status)).setText(R.string.store_delivery_ok);
        findViewById(R.id.store_buy).setEnabled(true);
    }

    /** The order is placed (SubmitOrderCallback) or the product could not be loaded: back to the list. */
    @Override
    public void showEmptyProducts() {
        if (paid) showToast(getString(R.string.store_order_placed));
        // Reset on every return, so a later failed product load shows no toast.
        paid = false;
        showDetail(false);
    }

    @Override
    public void showBookCategories(List<CategorizedBookDataModel> data) {
        categories.show(data);
    }

    @Override
    public void showSubCategories(List<SubCategoryDataModel> sub) {
        subCategories.show(sub);
    }

    @Override
    public void showCategoryError(String message) {
        showToast(message);
    }

    @Override
    public void showBooksError(String message) {
        showToast(message);
    }

    @Override
    public void showDiscount(DiscountModel discount) {
        ((TextView) findViewById(R.id.store_coupon_status)).setText(discount == null ? getString(R.string.invalid_coupon) : discount.getCouponMessage());
        showPayable();
    }

    @Override
    public void showDiscountEmpty() {
    }

    @Override
    public void hideDiscount() {
        // Recomputes amount from the current discount state.
        showPayable();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the detail pane for the list, and only from the list does it close the
        // screen.
        if (findViewById(R.id.store_detail).getVisibility() == View.VISIBLE) showDetail(false);
        else super.onBackPressed();
    }
}
