/*
 * Base class of the app's view models. It gathers the application, the default preferences with
 * one editor, the Retrofit API service and a SessionManager, each under several alias names.
 * Subclasses send requests through api and report failures through handleError, which turns a
 * status code into a message or, for 401, a logout. The price and purchase methods read what
 * earlier screens saved in preferences: the applied coupon, the upsells and the chosen price plan.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.appx.core.model.CourseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.PurchaseType;
import com.google.gson.Gson;
import com.life.timecourses.R;

import java.util.HashMap;

import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.utils.AppUtils;
import app.utils.SessionManager;
import app.view.BaseView;
import app.view.CourseDetailView;

/**
 * The one base of the view models. The first-commit code reaches its members under several names;
 * a name used at many call sites is kept here as a second name for the same object.
 */
public class BaseViewModel extends AndroidViewModel {
    public final Application application, appContext, context;
    public final SharedPreferences prefs, preferences, sharedPreferences;
    /**
     * All three names point to one Editor made here. A change put through one alias and not yet
     * committed is written by the next commit or apply through any alias.
     */
    public final SharedPreferences.Editor prefsEditor, editor, sharedEditor;
    public final AppApiService api, apiService;
    public final SessionManager loginManager, userSession, session;
    /** Query parameters of the next request, filled by the caller just before it. */
    public final HashMap<String, String> params = new HashMap<>();

    public BaseViewModel(Application application) {
        super(application);
        this.application = appContext = context = application;
        prefs = preferences = sharedPreferences = AppUtils.getPreferences(application);
        prefsEditor = editor = sharedEditor = prefs.edit();
        api = apiService = RetrofitClient.getInstance().getApiService();
        // This SessionManager works over the same preference store, so its writes and this class's
        // reads share one set of keys.
        loginManager = userSession = session = new SessionManager(application);
    }

    public boolean isOnline() {
        return AppUtils.isNetworkAvailable(application);
    }

    /** The coupon applied last (PaymentViewModel.applyDiscount stores it under DISCOUNT_MODEL), or null. */
    public DiscountModel getDiscountModel() {
        // Returns null when no coupon is stored, and callers take that null to mean no coupon.
        return new Gson().fromJson(prefs.getString("DISCOUNT_MODEL", null), DiscountModel.class);
    }

    public DiscountModel getDiscount() { return getDiscountModel(); }
    public DiscountModel getAppliedCoupon() { return getDiscountModel(); }
    public DiscountModel getSavedDiscount() { return getDiscountModel(); }

    /** cost less the applied coupon's percent off, rounded up ("999" at 10 percent gives "900.0"); cost when none. */
    public String applyPercentOff(String cost) {
        DiscountModel discount = getDiscountModel();
        if (discount == null) return cost;
        double amount = Double.parseDouble(cost);
        // The percent off must be whole-number text. Example: "999" at "10" gives 999 - 99.9 =
        // 899.1, rounded up to 900.0; the result always prints with a decimal part.
        return String.valueOf(Math.ceil(amount - amount * Integer.parseInt(discount.getPercentOff()) / 100));
    }

    /**
     * A failed request's code: 401 logs out (session cleared, then the view's logout), 404 "no data",
     * 1001 no network, any other code a server error. The please-wait dialog is dismissed first.
     */
    public void handleError(BaseView view, int code) {
        // A null view ends here with nothing shown, not even a logout on 401.
        if (view == null) return;
        view.showEmptyView();
        // A 401 shows no message, 404 and 1001 each show their own, and every other code shows the
        // generic server error.
        if (code == 401) logout(view);
        else view.showErrorMessage(application.getString(code == 404 ? R.string.no_data_available
                : code == 1001 ? R.string.no_internet_connection : R.string.server_error));
    }

    public void handleErrorCode(BaseView view, int code) { handleError(view, code); }
    public void handleErrorStatus(BaseView view, int code) { handleError(view, code); }
    public void handleStatusError(BaseView view, int code) { handleError(view, code); }
    public void handleNoInternet(BaseView view, int code) { handleError(view, code); }

    /** The quiet handler, for background refreshes: no message; only a 401 still logs out. */
    public void handleErrorResponse(BaseView view, int code) {
        if (view == null) return;
        view.showEmptyView();
        // Any code other than 401 leaves only the empty view.
        if (code == 401) logout(view);
    }

    public void handleResponseError(BaseView view, int code) { handleErrorResponse(view, code); }
    public void handleFailure(BaseView view, int code) { handleErrorResponse(view, code); }

    private void logout(BaseView view) {
        // The session is cleared before the view hides its loading, so the user is already signed
        // out when the view reacts.
        loginManager.clearSession();
        view.hideLoading();
    }

    /** Shows an error text (BaseView.showErrorMessage of the payment screens ends here). */
    public void displayError(BaseView view, String message) {
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
    }

    /** A request that got no answer: toasts its reason for duration. */
    public static void handleFailure(Throwable t, Context context, int duration) {
        String reason = t.getMessage();
        // A null exception message falls back to the server-error string.
        Toast.makeText(context, reason != null ? reason : context.getString(R.string.server_error), duration).show();
    }

    /**
     * A course bought outright (CoursePaymentCallback without installments): its Razorpay order with the
     * sheet's choices (study material, book), the stored upsells and price plan; the view then pays.
     */
    public void enrollCourse(CourseDetailView view, String courseId, int studyMaterial, int book) {
        // With no stored upsells Gson gives null, so both upsell fields are sent as "".
        java.util.Map<String, String> upsells = new Gson().fromJson(prefs.getString("COURSE_UPSELL_ITEMS", null), new UpsellItemsType().getType());
        // The user id, coupon code ("" when none is applied), referral credits and price plan
        // ("-1" when none is chosen) all come from preferences.
        api.createRazorpayOrderCall(loginManager.getUserId(), Integer.parseInt(courseId), PurchaseType.Course.getKey(),
                getAppliedCoupon() == null ? "" : getAppliedCoupon().getCouponCode(), AppUtils.getPreferenceValue(prefs),
                String.valueOf(studyMaterial), String.valueOf(book),
                AppUtils.isMapEmpty(upsells) ? "" : AppUtils.mapToString(upsells), AppUtils.isMapEmpty(upsells) ? "" : new Gson().toJson(upsells),
                "", prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new CourseRazorPayOrderCallback(this, view));
    }

    /**
     * Pays one installment of an item (CoursePaymentCallback creates the installment order): a course kept
     * under COURSE_INSTALLMENT_MODEL, or any other item by its id. The typed coupon counts once applied
     * (DISCOUNT_MODEL), as the order sends the applied one.
     */
    public void purchaseInstallment(CourseDetailView view, long amount, int itemType, int itemId, String couponText) {
        // When offline, nothing is sent and the view is not told.
        if (!isOnline()) return;
        // Only a Course item reads the stored course; every other type starts from null.
        CourseModel course = itemType == PurchaseType.Course.getKey()
                ? new Gson().fromJson(prefs.getString("COURSE_INSTALLMENT_MODEL", null), CourseModel.class) : null;
        if (course == null) {
            // With no stored course, a CourseModel holding only the id is parsed from JSON: itemId
            // 42 gives {"id":"42"}.
            course = new Gson().fromJson("{\"id\":\"" + itemId + "\"}", CourseModel.class);
            // Putting null removes the key, so a stale course cannot be read for the next
            // installment; commit finishes before the request starts.
            prefsEditor.putString("COURSE_INSTALLMENT_MODEL", null).commit();
        }
        // The user id is parsed as an int, so it must be numeric text; the callback is built with
        // the course model and the item type.
        api.postPurchaseApi(Integer.parseInt(loginManager.getUserId()), itemId, "0", itemType, String.valueOf(amount), "0", "0",
                prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new CoursePaymentCallback(this, 0, true, view, course, 0, 0, itemType));
    }

    public void payInstallment(CourseDetailView view, long amount, int itemType, int itemId, String couponText) {
        purchaseInstallment(view, amount, itemType, itemId, couponText);
    }
}
