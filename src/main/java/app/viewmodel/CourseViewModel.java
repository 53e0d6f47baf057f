/*
 * Starts purchases and loads combo offers through the API service, keeping state in the app
 * preferences. Each purchase method first posts a purchase record and then handles the reply:
 * initiatePayment does it inline and may go on to create a Razorpay order, while purchaseCourse,
 * purchaseDriveCourse and purchaseItem pass it to their own callback classes. fetchCombos caches
 * the combo list and total under COMBO_LIST and COMBO_COUNT, which getComboList reads back later
 * without a network call. A discount saved under DISCOUNT_MODEL supplies the coupon code for an
 * order.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.listeners.ThrowableFormatter;
import app.listeners.ToastHelper;
import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.testseries.CombosActivity;
import app.view.ComboView;
import app.view.CourseDetailView;
import app.view.CourseView;
import app.view.LaunchView;
import app.view.PaymentView;
import app.utils.AppUtils;
import app.utils.SessionManager;
import com.appx.core.model.ComboModel;
import com.appx.core.model.CourseModel;
import com.appx.core.model.GoogleDriveCourseModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.model.ComboResponseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.PaymentResponse;
import com.life.timecourses.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CourseViewModel extends BaseViewModel2 {
    /**
     * Taken from RetrofitClient.getInstance() once per view model; every request in this class
     * goes through it.
     */
    public AppApiService apiService = RetrofitClient.getInstance().getApiService();
    /**
     * Scratch field for the Gson target type; each getter overwrites it just before parsing, so no
     * value carries over between calls.
     */
    public Type responseType;
    public SharedPreferences prefs;
    /**
     * One editor made in the constructor is reused for every write; each group of puts here ends
     * with commit, which writes synchronously.
     */
    public SharedPreferences.Editor prefsEditor;
    public SessionManager session;

    public CourseViewModel(Application application) {
        super(application);
        prefs = AppUtils.getPreferences(application);
        prefsEditor = prefs.edit();
        session = new SessionManager(application);
    }

    @Override
    public DiscountModel getSavedDiscount() {
        // When DISCOUNT_MODEL was never saved, getString returns null and Gson returns null for
        // it, so callers must check for null, as initiatePayment does.
        responseType = new TypeToken<DiscountModel>(){}.getType();
        return new Gson().fromJson(prefs.getString("DISCOUNT_MODEL",null), responseType);
    }

    public void initiatePayment(LaunchView view, int comboId, String amount, Activity activity, int actionType, int price, int validityId) {
        // Offline, the method returns without any message or callback to the view.
        if(!AppUtils.isNetworkAvailable(application))
            return;

        // The user id must be a decimal integer string, or parseInt throws before any request is
        // sent; the purchase is posted with item type 4 and the price and validity id as strings.
        apiService.postPurchaseApi(Integer.parseInt(session.getUserId()), comboId, "0", 4, amount, String.valueOf(price) , String.valueOf(validityId), "-1").
                enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        if(response.isSuccessful())
                        {
                            ToastHelper.show(application, R.string.transaction_initiated, application, Toast.LENGTH_LONG);
                            // actionType 0 goes on to a Razorpay order, 1 hands the result
                            // straight to the view with mode 1, and any other value stops after
                            // the success toast.
                            if (actionType == 0) {
                                // The stored order id is blanked and committed before the order
                                // request, so the value left from an earlier order is gone before
                                // the new one is requested.
                                prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                                prefsEditor.commit();

                                // The coupon code comes from the saved discount, or is an empty
                                // string when none is saved; the price plan falls back to "-1"
                                // when no plan was chosen.
                                apiService.createRazorpayOrderCall(session.getUserId(), comboId, 4, getSavedDiscount() != null ? getSavedDiscount().getCouponCode() : "", AppUtils.getPreferenceValue(prefs), String.valueOf(price), String.valueOf(validityId), "", "", "", prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1")).enqueue(new ComboRazorPayOrderCallback(CourseViewModel.this, view, comboId, amount, activity, price, validityId));
                            } else if (actionType == 1)
                                view.onActionResult(comboId, amount, 1, price, validityId);
                        }
                        else
                            ToastHelper.show(application, R.string.transaction_initiation_failed, application, Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        ToastHelper.show(application, R.string.transaction_initiation_failed, application, Toast.LENGTH_LONG);
                        Logger.log("onFailure : callPaymentApi");
                    }
                });
    }

    public void fetchCombos(ComboView view) {
        // Offline, the combo screen shows its error layout instead of the empty one, and its
        // refresh spinner stops.
        if(!AppUtils.isNetworkAvailable(application))
        {
            Logger.log("fetchCombos No Network");
            // A null view only gets the toast; a non-null view must be a CombosActivity, since it
            // is cast to reach its layouts.
            if(view != null) {
                ((CombosActivity) view).swipeRefresh.setRefreshing(false);
                ((CombosActivity) view).emptyLayout.setVisibility(View.GONE);
                ((CombosActivity) view).errorLayout.setVisibility(View.VISIBLE);
            }

            ToastHelper.show(application, R.string.no_connection, application, Toast.LENGTH_SHORT);
            return;
        }

        apiService.getCombo(0, session.getToken()).
                enqueue(new Callback<ComboResponseModel>() {
                    @Override
                    public void onResponse(Call<ComboResponseModel> call, Response<ComboResponseModel> response) {
                        if(response.isSuccessful() && response.code() < 300)
                        {
                            // A success with no body caches nothing and leaves the screen as it
                            // is.
                            if(response.body() != null)
                            {
                                // The list is cached as JSON before the screen is updated, so
                                // getComboList returns it even when the view is null.
                                prefsEditor.putString("COMBO_LIST", new Gson().toJson(response.body().getComboModelArrayList()));
                                prefsEditor.putString("COMBO_COUNT", response.body().getTotal());
                                prefsEditor.commit();

                                if(view != null)
                                    ((CombosActivity) view).showCombos(response.body().getComboModelArrayList());
                            }
                        }
                        else
                        {
                            handleFailure(view, response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ComboResponseModel> call, Throwable t) {
                        Logger.log(ThrowableFormatter.formatThrowable(t, new StringBuilder("fetchCombos Failure : ")));
                        if(view != null)
                        {
                            ((CombosActivity) view).swipeRefresh.setRefreshing(false);
                            ((CombosActivity) view).emptyLayout.setVisibility(View.GONE);
                            ((CombosActivity) view).errorLayout.setVisibility(View.VISIBLE);
                        }

                        ToastHelper.show(application, R.string.server_error, application, Toast.LENGTH_SHORT);
                    }
                });
    }

    public List<ComboModel> getComboList() {
        responseType = new TypeToken<List<ComboModel>>(){}.getType();
        // With nothing cached, fromJson gives no list, and the null check below turns that into an
        // empty list.
        List<ComboModel> list = new Gson().fromJson(prefs.getString("COMBO_LIST", ""), responseType);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A course bought from a screen: the purchase is recorded, then CoursePaymentCallback creates the
     * order with the choices made (study material, book, installments, plan, upsells) and the view opens
     * the checkout. An installment purchase keeps the course under COURSE_INSTALLMENT_MODEL.
     */
    public void purchaseCourse(CourseDetailView view, CourseModel course, String amount, boolean installment, int studyMaterial, int book) {
        // isOnline comes from the base class; offline, nothing is stored or sent.
        if (!isOnline()) return;
        // Writing null removes the key, so a purchase without installments also clears a course
        // kept by an earlier installment purchase.
        prefsEditor.putString("COURSE_INSTALLMENT_MODEL", installment ? new Gson().toJson(course) : null).commit();
        int type = PurchaseType.Course.getKey();
        // Here the sixth and seventh arguments carry studyMaterial and book, where initiatePayment
        // sends price and validity id; both values are passed on to the callback too.
        apiService.postPurchaseApi(Integer.parseInt(session.getUserId()), Integer.parseInt(course.getId()), "0", type, amount,
                String.valueOf(studyMaterial), String.valueOf(book), prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new CoursePaymentCallback(this, 0, installment, view, course, studyMaterial, book, type));
    }

    /** A Google Drive course (item type 6): mode 0 goes on to a Razorpay order, 1 to Paytm (GoogleDrivePaymentCallback). */
    public void purchaseDriveCourse(CourseView view, GoogleDriveCourseModel course, int mode) {
        if (!isOnline()) return;
        // The price string is taken from the course itself, and both extra fields are sent as "0".
        apiService.postPurchaseApi(Integer.parseInt(session.getUserId()), Integer.parseInt(course.getId()), "0", 6, course.getPrice(), "0", "0",
                prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new GoogleDrivePaymentCallback(this, mode, view, course.getPrice(), course, 0, 0));
    }

    /** An item bought from a payment sheet: ItemPaymentCallback creates its order (mode 0) or pays by Paytm (1). */
    public void purchaseItem(PaymentView view, int itemId, int itemType, String amount, Activity activity, int mode) {
        if (!isOnline()) return;
        // The item type is the caller's, unlike the fixed types of the other purchase methods; the
        // extra fields are "0".
        apiService.postPurchaseApi(Integer.parseInt(session.getUserId()), itemId, "0", itemType, amount, "0", "0",
                prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new ItemPaymentCallback(this, itemType, mode, view, itemId, "", amount, activity, 0, 0));
    }
}
