/*
 * Drives purchases and study material using the API service, session, preferences and editor
 * inherited from BaseViewModel2. For tests, a successful purchase post then does one of two
 * things: flow 0 clears the stored order id and requests a Razorpay order, handled by
 * PaymentOrderCallback, while flow 1 just shows the test message. Study material is fetched by
 * type, shown to the view and cached as JSON under STUDY_MATERIAL_ plus the type, which the two
 * emptiness checks read back. The last purchase and the discount are also kept as JSON in
 * preferences.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appx.core.activity.BuyingActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.MaterialResponse;
import com.appx.core.model.PaymentResponse;
import com.appx.core.model.PurchaseModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.model.StudyModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import app.listeners.ToastHelper;
import app.utils.AppUtils;
import app.view.StudyView;
import app.view.TestAttemptView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;
import com.google.gson.reflect.TypeToken;

public class PurchaseViewModel extends BaseViewModel2 {

    /**
     * Reassigned by each parsing method to the Gson type it needs; it carries no state between
     * calls.
     */
    public Type parsedType;

    public PurchaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the cached discount. An absent DISCOUNT_MODEL key gives null, which the order request
     * below turns into an empty coupon code.
     */
    @Override
    public DiscountModel getDiscount() {
        parsedType = new TypeToken<DiscountModel>() {}.getType();
        return new Gson().fromJson(preferences.getString("DISCOUNT_MODEL", null),parsedType);
    }

    /**
     * When offline, nothing happens: no call, no toast and no callback to the view. The user id is
     * parsed as an int, so a non-numeric id throws NumberFormatException.
     */
    public void initiatePayment(TestAttemptView view, int testId, int itemType, String name, String amount, int flow) {
        if (AppUtils.isNetworkAvailable(application)) {
            // The sixth to eighth arguments are fixed here, in the positions where startPurchase
            // passes studyMaterial, book and the selected price plan id.
            apiService.postPurchaseApi(Integer.parseInt(session.getUserId()), testId, "0", itemType, amount, "0", "0", "-1").enqueue(new Callback<PaymentResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                    // A non-2xx reply is ignored: no toast and no error handling.
                    if (response.isSuccessful()) {
                        ToastHelper.show(application, R.string.transaction_initiated, application, Toast.LENGTH_LONG);
                        // Flow values other than 0 and 1 only show the toast.
                        if (flow == 0) {
                            // The old order id is blanked before the new order is requested, so a
                            // stale id is not left stored while the order call is pending.
                            editor.putString("RAZORPAY_ORDER_ID", "");
                            editor.commit();
                            apiService.createRazorpayOrderCall(session.getUserId(), testId, itemType, getDiscount() != null ? getDiscount().getCouponCode() : "",
                                    AppUtils.getPreferenceValue(preferences), "0", "0", "", "", "", "-1")
                                    .enqueue(new PaymentOrderCallback(PurchaseViewModel.this, view, testId, itemType, name, amount));
                        } else if (flow == 1) {
                            view.showTestMessage(testId, amount);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                    ToastHelper.show(application, R.string.transaction_initiation_failed, application, Toast.LENGTH_LONG);
                    Logger.log("onFailure : callPaymentApi");
                }
            });
        }
    }

    /**
     * Requests all items of one type, with start set to "-1", and shows them or the empty state.
     * The view may be null, in which case only the cache is updated.
     */
    public void loadStudyMaterial(String type, StudyView view) {
        if (isOnline()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("start", "-1");
            map.put("type", type);
            apiService.getStudyMaterialByTypes(map).enqueue(new Callback<MaterialResponse>() {
                @Override
                public void onResponse(@NonNull Call<MaterialResponse> call, @NonNull Response<MaterialResponse> response) {

                    if (response.isSuccessful()) {
                        if (view != null) {
                            if (!AppUtils.isEmptyList(response.body().getData()))
                                view.showStudyItems(response.body().getData());
                            else
                                view.showStudyEmpty();
                        }
                        // The cache is written even when the list is empty, so the later
                        // isStudyMaterial1Empty and isStudyMaterial2Empty checks for types "1" and
                        // "2" reflect the latest reply.
                        editor.putString("STUDY_MATERIAL_" + type, new Gson().toJson(response.body().getData())).commit();
                    } else {
                        handleError(view, response.raw().code());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MaterialResponse> call, @NonNull Throwable t) {
                    if (view != null) {
                        view.showStudyEmpty();
                    }
                    // A failure blanks the cache; Gson parses the empty string as null when the
                    // emptiness checks read it.
                    editor.putString("STUDY_MATERIAL_" + type, "").commit();
                    Logger.log("onFailure: %s", t.getLocalizedMessage());
                }
            });
        } else {
            // When offline, the view just gets the empty state and the cache is left as it is.
            if (view != null) {
                view.showStudyEmpty();
            }
        }
    }

    /**
     * Reads the cache written by loadStudyMaterial for type "1". A missing key falls back to "",
     * which Gson parses as null.
     */
    public boolean isStudyMaterial1Empty() {
        parsedType = new TypeToken<List<StudyModel>>() {}.getType();
        return AppUtils.isEmptyList((List) new Gson().fromJson(preferences.getString("STUDY_MATERIAL_1", ""),parsedType));
    }

    public boolean isStudyMaterial2Empty() {
        parsedType = new TypeToken<List<StudyModel>>() {}.getType();
        return AppUtils.isEmptyList((List) new Gson().fromJson(preferences.getString("STUDY_MATERIAL_2", ""),parsedType));
    }

    public void clearLastPurchase() {
        // Putting a null value removes the key in SharedPreferences, so LAST_PURCHASE_MODEL is
        // absent afterwards.
        editor.putString("LAST_PURCHASE_MODEL", null);
        editor.commit();
    }

    public void saveLastPurchase(PurchaseModel model) {
        editor.putString("LAST_PURCHASE_MODEL", (new Gson().toJson(model)));
        editor.commit();
    }

    /**
     * A course bought from the home screen's purchase dialog (DismissAndRouteClickListener), with its book and
     * study material choice: the screen's sheet keeps it as its purchase under way (at its price before the coupon,
     * which the checkout takes off as the order does), CoursePaymentCallback makes the order (flow 0) and the screen
     * opens its checkout.
     */
    public void startPurchase(BuyingActivity view, int itemId, String amount, Activity activity, int flow, int book, int studyMaterial) {
        // An offline call returns without any feedback.
        if (!isOnline()) return;
        int type = PurchaseType.Course.getKey();
        // The CourseModel is parsed from a one-field JSON, so it carries only the item id. The
        // price plan falls back to "-1" when none was selected.
        apiService.postPurchaseApi(Integer.parseInt(session.getUserId()), itemId, "0", type, amount, String.valueOf(studyMaterial), String.valueOf(book),
                preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new CoursePaymentCallback(this, flow, false, view, new Gson().fromJson("{\"id\":\"" + itemId + "\"}", CourseModel.class), studyMaterial, book, type));
    }
}
