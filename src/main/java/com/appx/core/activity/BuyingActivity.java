/*
 * Carries one purchase at a time through payment. showPaymentSheet, reached directly or through
 * makePayment and purchaseCourse, stores the item in the pay* fields through setPurchase. The
 * sheet's Razorpay row then calls startPurchase, which asks a view model to create the order. The
 * order callbacks come back through showCourseError, openOrderCheckout or launchPlayer, and all of
 * them lead to openCheckout at the amount from payable(). Razorpay then calls onPaymentSuccess or
 * onPaymentError, which read the same pay* fields, so those fields must still describe the
 * purchase whose checkout opened.
 */
package com.appx.core.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.model.CourseModel;
import com.appx.core.model.CustomResponse;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.PaymentDetailsModel;
import com.appx.core.model.PurchaseType;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.life.timecourses.R;
import com.razorpay.PaymentResultListener;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.listeners.MainPaymentActivity;
import app.utils.AppUtils;
import app.view.CourseDetailView;
import app.view.CourseListView;
import app.view.DiscountView;
import app.view.LaunchView;
import app.view.OnboardingView;
import app.view.TestAttemptView;
import app.viewmodel.CourseResponseCallback;
import app.viewmodel.CourseViewModel;
import app.viewmodel.PurchaseViewModel;
import databinding.PaymentLayoutBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the buying screens (layout activity_buying): the payment sheet with its coupon, the Razorpay
 * checkout of the order that the purchase created, and the purchase recorded once Razorpay reports the
 * payment. The purchase under way (item, type, amount, study material and book choice) is kept here.
 */
public class BuyingActivity extends MainPaymentActivity implements CourseListView, CourseDetailView, DiscountView, OnboardingView, LaunchView,
        TestAttemptView, PaymentResultListener {
    public BuyingActivity activity = this;
    /** The combo order's view (the hub's case 16 hands it to PaymentViewModel.initiatePayment) and its price reader. */
    public BuyingActivity paymentCallback = this, priceHelper = this;
    public CourseViewModel buyViewModel;
    public SharedPreferences sharedpreferences;
    public BottomSheetDialog paymentDialog;
    public PaymentLayoutBinding paymentDialogBinding;
    public Dialog upsellDialog;
    /** The ticked add-ons of the upsell dialog: name to price. */
    public final Map<String, String> upsellItems = new LinkedHashMap<>();
    public int studyMaterialSelected, bookSelected;
    public CourseModel courseModel;
    public RecyclerView list;
    public SwipeRefreshLayout swipeRefresh;
    public View emptyLayout, errorLayout;
    /**
     * These fields hold the purchase under way and are written only by setPurchase. The sheet
     * rows, startPurchase, openCheckout and both payment results read them, so calling setPurchase
     * again before Razorpay reports replaces what the result records.
     */
    protected int payId, payType, paySm, payBook;
    /**
     * The defaults let payable() parse an amount ("0") even before any purchase is set.
     */
    protected String payName = "", payAmount = "0";
    protected PaymentDetailsModel payDetails;
    /**
     * Every setPurchase resets this to false. startPurchase passes it to purchaseCourse as the
     * installment flag.
     */
    protected boolean payInstallment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying);
        buyViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        sharedpreferences = sharedPrefs;
        list = findViewById(R.id.buying_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh = findViewById(R.id.buying_refresh);
        emptyLayout = findViewById(R.id.buying_empty);
        errorLayout = findViewById(R.id.buying_error);
    }

    protected void setTitleText(CharSequence title) {
        ((TextView) findViewById(R.id.buying_title)).setText(title);
    }

    /** A button of the screen: shown with its text and click. */
    protected View button(int id, CharSequence text, View.OnClickListener click) {
        TextView b = findViewById(id);
        // A null text keeps whatever text the view already has; only visibility and the click are
        // always set.
        if (text != null) b.setText(text);
        b.setVisibility(View.VISIBLE);
        b.setOnClickListener(click);
        return b;
    }

    /** One course (get/course_by_id) for a course page; showCourseDetail gets it. */
    protected void loadCourse(String id) {
        // The loading state shows until CourseResponseCallback reports back to this activity,
        // which acts as its view.
        showLoading();
        buyViewModel.api.getCourseDataWithID(id).enqueue(new CourseResponseCallback(buyViewModel, this));
    }

    /** A course card of a list (ClickHandler type 8 on the home screen; CourseListAdapter on the categories' screen): the course's page. */
    public void openCourse(String id, String testSeriesId, int mode) {
        startActivity(new Intent(this, CourseActivity.class).putExtra("id", id).putExtra("test_series_id", testSeriesId).putExtra("mode", mode));
    }

    /** A course of the user's opens among My courses, and this screen closes if close; a free one that is not yet theirs is first added to their courses (add_freecourse_in_purchases). */
    public void openMyCourse(String id, boolean owned, Intent myCourses, boolean close) {
        // Wrapped in a Runnable so that the owned path and the server's success path open My
        // courses the same way. finish runs only after startActivity has requested the next
        // screen.
        Runnable open = () -> {
            startActivity(myCourses);
            if (close) finish();
        };
        // A course the user already owns skips the network call entirely.
        if (owned) {
            open.run();
            return;
        }
        // The purchase type sent is always the course key, as a string, so only course ids belong
        // here.
        buyViewModel.api.callApiAddFreeCourseToPurchases(String.valueOf(PurchaseType.Course.getKey()), id).enqueue(new Callback<CustomResponse>() {
            @Override
            public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
                // Any non-2xx response goes to handleError with its HTTP code, and My courses does
                // not open.
                if (response.isSuccessful()) open.run();
                else buyViewModel.handleError(BuyingActivity.this, response.code());
            }

            @Override
            public void onFailure(Call<CustomResponse> call, Throwable t) {
                // A transport or conversion failure has no HTTP code, so it is reported as 500.
                buyViewModel.handleError(BuyingActivity.this, 500);
            }
        });
    }

    /** A course page: its name and price. */
    @Override
    public void showCourseDetail(CourseModel course) {
        // Kept so that courseOf can hand this full model to purchaseCourse when this same course
        // is bought.
        courseModel = course;
        setTitleText(course.getCourseName());
        ((TextView) findViewById(R.id.buying_price)).setText(AppUtils.formatPrice(course.getPrice()));
        findViewById(R.id.buying_price).setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilteredCourses(List<CourseModel> courses) {
        // The loading state ends first. An empty list shows the empty layout; otherwise only the
        // first course is shown.
        showEmptyView();
        if (AppUtils.isEmptyList(courses)) showCourseEmpty();
        else showCourseDetail(courses.get(0));
    }

    @Override
    public void showCourses(List<CourseModel> courses) {
        showFilteredCourses(courses);
    }

    @Override
    public void showCourse(CourseModel course) {
        showCourseDetail(course);
    }

    @Override
    public void showCoursesLoading() {
        showLoading();
    }

    @Override
    public void showCoursesEmpty() {
        showCourseEmpty();
    }

    @Override
    public void showCourseLoading() {
        showLoading();
    }

    @Override
    public void hideCourseLoading() {
        showEmptyView();
    }

    @Override
    public void showCourseEmpty() {
        showEmptyView();
        // showEmptyView runs first, as in the other result slots; the empty layout is then made
        // visible here.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /** CourseRazorPayOrderCallback: the course's order is stored, so its checkout opens. */
    @Override
    public void showCourseError() {
        openCheckout();
    }

    /** A fragment (the book order form) over the screen: in buying_fragment, or over the content of a screen without it. */
    public void showFragment(Fragment fragment) {
        View place = findViewById(R.id.buying_fragment);
        if (place != null) place.setVisibility(View.VISIBLE);
        // Without a buying_fragment container, the fragment replaces whatever sits in
        // android.R.id.content. addToBackStack lets Back pop it and return to the screen.
        getSupportFragmentManager().beginTransaction().replace(place != null ? R.id.buying_fragment : android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    /** A course bought from a sheet or form: the payment sheet, without the upsell dialog's add-ons or a plan. */
    public void makePayment(int id, int type, String name, String amount, Activity activity, int studyMaterial, int book, PaymentDetailsModel details) {
        // Clears the stored upsell add-ons and sets the plan id to "-1" before the sheet opens, so
        // values stored by an earlier upsell purchase are not left behind for this one.
        sharedPrefs.edit().remove("COURSE_UPSELL_ITEMS").putString("COURSE_SELECTED_PRICE_PLAN_ID", "-1").apply();
        purchaseCourse(id, type, name, amount, activity, studyMaterial, book, details);
    }

    /** A course bought from the upsell dialog (the hub stored its add-ons): the payment sheet. */
    public void purchaseCourse(int id, int type, String name, String amount, Activity activity, int studyMaterial, int book, PaymentDetailsModel details) {
        showPaymentSheet(id, type, name, amount, studyMaterial, book, details);
    }

    /** The payment sheet for an item: its name, price and coupon; Razorpay buys it (startPurchase). */
    public void showPaymentSheet(int id, int type, String name, String amount, int studyMaterial, int book, PaymentDetailsModel details) {
        // Must run first, because payable() and the sheet's Paytm and Pay later rows read the pay*
        // fields.
        setPurchase(id, type, name, amount, studyMaterial, book, details);
        // Resetting the coupon makes payable() start from the full amount instead of a discount
        // left from an earlier sheet.
        paymentViewModel.resetDiscountModel();
        paymentDialog = new BottomSheetDialog(this);
        paymentDialogBinding = PaymentLayoutBinding.inflate(getLayoutInflater());
        paymentDialog.setContentView(paymentDialogBinding.getRoot());
        paymentDialogBinding.itemTitle.setText(name);
        paymentDialogBinding.originalPrice.setText(AppUtils.formatPrice(amount));
        // Both prices start at the full amount. showDiscount later passes a coupon result to
        // applyCoupon with this binding.
        paymentDialogBinding.finalPrice.setText(AppUtils.formatPrice(amount));
        View.OnClickListener coupon = couponListener(type, id);
        // A null listener hides the coupon row; this base class always returns null, while
        // subclasses may return a listener.
        paymentDialogBinding.couponLayout.setVisibility(coupon == null ? View.GONE : View.VISIBLE);
        paymentDialogBinding.alternatePaymentLayout.setOnClickListener(coupon);
        paymentDialogBinding.razorpayLayout.setOnClickListener(v -> {
            // The sheet closes before the order request starts.
            paymentDialog.dismiss();
            startPurchase();
        });
        otherWays(paymentDialogBinding);
        paymentDialog.show();
    }

    /** The sheet's Paytm and Pay later rows (the course sheet, the home combo sheet, a counselling sheet): for the purchase under way, at payable() before the ticked credits. */
    public void otherWays(PaymentLayoutBinding sheet) {
        sheet.paytmLayout.setOnClickListener(v -> {
            paymentDialog.dismiss();
            // The price is computed when the row is tapped, so a coupon applied on the sheet is
            // already in payable().
            startActivity(new Intent(this, PaytmActivity.class).putExtra("itemid", payId).putExtra("itemtype", payType)
                    .putExtra("title", payName).putExtra("price", withoutCredits(payable())));
        });
        // The amount is sent in hundredths and rounded. For example, "1299.5" × 100 gives
        // 129950.0, and Math.round turns it into 129950, which also absorbs floating error.
        sheet.payLaterLayout.setOnClickListener(v -> cartViewModel.payLater(this, Math.round(Double.parseDouble(withoutCredits(payable())) * 100), payType, payId));
    }

    /** The sheet's coupon button: this screen's CourseCouponClickListener; none (no coupon row) where the listener has no constructor for it. */
    protected View.OnClickListener couponListener(int type, int id) {
        return null;
    }

    /** The upsell dialog's buy button: SharedClickListener for this screen; none where SharedClickListener has no constructor for it. */
    public View.OnClickListener upsellListener(CourseModel course) {
        return null;
    }

    /** The purchase under way: what its order, checkout and recorded purchase carry. */
    public void setPurchase(int id, int type, String name, String amount, int studyMaterial, int book, PaymentDetailsModel details) {
        payId = id;
        payType = type;
        payName = name;
        payAmount = amount;
        paySm = studyMaterial;
        payBook = book;
        payDetails = details;
        // The installment flag is cleared on every new purchase, so a subclass that wants an
        // installment must set it after this call.
        payInstallment = false;
    }

    /** Razorpay on the sheet: a study material's purchase and order (PurchaseViewModel), else a course purchase, whose order CoursePaymentCallback creates. */
    protected void startPurchase() {
        // Study material goes through PurchaseViewModel with a fixed 0 as the last argument. Every
        // other type is sent as a course purchase with the stored add-on choices.
        if (payType == PurchaseType.StudyMaterial.getKey())
            new ViewModelProvider(this).get(PurchaseViewModel.class).initiatePayment(this, payId, payType, payName, payAmount, 0);
        else buyViewModel.purchaseCourse(this, courseOf(payId), payAmount, payInstallment, paySm, payBook);
    }

    /** The screen's course when it is the one bought, else a course known by its id only. */
    protected CourseModel courseOf(int id) {
        // The int id is compared as a string with the model's id. On a mismatch, Gson builds a
        // CourseModel holding only the id; for example, 42 parses {"id":"42"}, and every other
        // field keeps its default.
        return courseModel != null && String.valueOf(id).equals(courseModel.getId()) ? courseModel
                : new Gson().fromJson("{\"id\":\"" + id + "\"}", CourseModel.class);
    }

    /** The order is stored (RAZORPAY_ORDER_ID): Razorpay's checkout opens for the purchase under way, at the order's amount. */
    public void openCheckout() {
        // The loading state is cleared before Razorpay's checkout opens.
        showEmptyView();
        // A null payDetails gives an empty thumbnail. The amount is payable() × 100 as a double;
        // for example, "1350" gives 135000.0.
        openCourseCheckout(this, payId, payType, payDetails == null ? "" : payDetails.getThumbnail(),
                Double.parseDouble(payable()) * 100, paySm, payBook);
    }

    /** The amount to pay ("1350"): the purchase's, less the applied coupon (flat, else percent off) and the ticked credits, as applyCoupon shows it and the order takes it. */
    public String payable() {
        DiscountModel discount = paymentViewModel.getDiscountModel();
        // A missing, blank or "0" flat price falls back to applyPercentOff on the full amount.
        // Otherwise the flat price is subtracted, rounded up and floored at zero: 1299 − 100.5 =
        // 1198.5 becomes "1199.0", and 100 − 150 gives "0.0".
        String pay = discount == null || AppUtils.isBlank(discount.getFlatPrice()) || "0".equals(discount.getFlatPrice()) ? paymentViewModel.applyPercentOff(payAmount)
                : String.valueOf(Math.max(0, Math.ceil(Double.parseDouble(payAmount) - Double.parseDouble(discount.getFlatPrice()))));
        // The ticked credits are read from preferences; an empty value counts as zero below.
        String credits = AppUtils.getPreferenceValue(sharedPrefs);
        // BigDecimal keeps the subtraction exact. stripTrailingZeros with toPlainString turns
        // "1199.0" minus "50" into "1149", and "1200.0" minus "0" (stripped to 1.2E+3) prints as
        // "1200".
        return new BigDecimal(pay).subtract(new BigDecimal(credits.isEmpty() ? "0" : credits)).stripTrailingZeros().toPlainString();
    }

    /** PaymentOrderCallback: a study material's order is stored, so its checkout opens. */
    @Override
    public void openOrderCheckout(int itemId, int itemType, String title, String amount) {
        // The arguments are not used; the pay* fields stored earlier decide the checkout.
        openCheckout();
    }

    @Override
    public void showTestResult(int rank, int totalStudents, String resultJson, String resultSource, int studentId) {
    }

    @Override
    public void showTestError(String title) {
        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTestMessage(int itemId, String amount) {
    }

    /** ComboRazorPayOrderCallback: a combo's order is stored, so its checkout opens. */
    @Override
    public void launchPlayer(int itemId, int itemType, String label, String amount, Activity activity, int price, int quantity) {
        // Replaces the purchase under way with the combo, without add-ons or details, so the
        // checkout and onPaymentSuccess both use these values.
        setPurchase(itemId, itemType, label, amount, 0, 0, null);
        openCheckout();
    }

    /** A price as shown ("₹ 1299") as the amount to pay ("1299"). */
    public String toAmount(String price) {
        return price.replace("₹", "").trim();
    }

    /** Razorpay took the payment: its notification is posted (as MyPurchaseActivity's), the purchase (a combo's through callComboPayment) is recorded with its payment id at the amount charged, and the ticked credits are spent. */
    @Override
    public void onPaymentSuccess(String paymentId) {
        // Reads the pay* fields, so they must still hold the purchase whose checkout opened.
        keepPurchase(payId, payType, payName, payDetails == null ? "" : payDetails.getThumbnail());
        showNetworkError();
        paymentViewModel.orderAmount = payId;
        // Type 4 takes the combo path with two zero arguments; every other type goes to
        // callPurchase with the study material and book choices. The amount is recomputed by
        // payable(), from the same coupon and credits as at checkout.
        if (payType == 4) paymentViewModel.callComboPayment(this, this, paymentId, payable(), 0, 0);
        else paymentViewModel.callPurchase(this, paymentId, payType, payable(), paySm, payBook);
        updateReferralCredits();
    }

    /** Razorpay failed: the ticked credits are given back, the failed dialog shows and the coupon is checked again. */
    @Override
    public void onPaymentError(int code, String response) {
        DiscountModel discount = paymentViewModel.getDiscountModel();
        // An empty code stands for no applied coupon.
        applyReferralCredits(discount == null ? "" : discount.getCouponCode(), payId, payType, true);
    }

    /** The upsell dialog: the course's add-ons to tick; its buy button is the hub's upsell case. */
    public void showUpsellDialog(CourseModel course) {
        // Cleared first, so ticks from an earlier dialog are not bought with this course.
        upsellItems.clear();
        upsellDialog = new Dialog(this);
        upsellDialog.setContentView(R.layout.dialog_upsell);
        LinearLayout items = upsellDialog.findViewById(R.id.upsell_items);
        addUpsell(items, getString(R.string.buying_study_material), course.getStudyMaterial());
        addUpsell(items, getString(R.string.buying_with_book), course.getBook());
        // In this base class upsellListener returns null, so the buy button does nothing unless a
        // subclass overrides it.
        upsellDialog.findViewById(R.id.upsell_buy).setOnClickListener(upsellListener(course));
        upsellDialog.show();
    }

    private void addUpsell(LinearLayout items, String name, CourseModel.Addon addon) {
        // A course without this add-on gets no checkbox.
        if (addon == null) return;
        CheckBox box = new CheckBox(this);
        box.setText(getString(R.string.buying_add_on, name, AppUtils.formatPrice(addon.getDiscountPrice())));
        box.setOnCheckedChangeListener((b, checked) -> {
            // Keyed by the shown name, so ticking and unticking toggle a single entry.
            // LinkedHashMap keeps the order study material, then book.
            if (checked) upsellItems.put(name, addon.getDiscountPrice());
            else upsellItems.remove(name);
        });
        items.addView(box);
    }

    @Override
    public void showDiscount(DiscountModel discountModel) {
        showEmptyView();
        // Uses the binding of the sheet most recently built by showPaymentSheet.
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

    @Override
    public void showIntroSlides() {
    }

    @Override
    public void showLoginScreen() {
        showLoading();
    }

    /** The purchase is recorded. */
    @Override
    public void showHomeScreen() {
        showEmptyView();
    }
}
