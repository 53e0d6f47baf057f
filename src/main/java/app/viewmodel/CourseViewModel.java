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
import app.view.LaunchView;
import app.utils.AppUtils;
import app.utils.SessionManager;
import com.appx.core.model.ComboModel;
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
    public AppApiService apiService = RetrofitClient.getInstance().getApiService();
    public Type responseType;
    public SharedPreferences prefs;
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
        responseType = new TypeToken<DiscountModel>(){}.getType();
        return new Gson().fromJson(prefs.getString("DISCOUNT_MODEL",null), responseType);
    }

    public void initiatePayment(LaunchView view, int model, String type, Activity activity, int actionType, int price, int validityId) {
        if(!AppUtils.isNetworkAvailable(application))
            return;

        apiService.postPurchaseApi(Integer.parseInt(session.getUserId()), model, "0", 4, type, String.valueOf(price) , String.valueOf(validityId), "-1").
                enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        if(response.isSuccessful())
                        {
                            ToastHelper.show(application, R.string.transaction_initiated, application, Toast.LENGTH_LONG);
                            if (actionType == 0) {
                                prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                                prefsEditor.commit();

                                apiService.createRazorpayOrderCall(session.getToken(), model, 4, getSavedDiscount() != null ? getSavedDiscount().getCouponCode() : "", session.getUserId(), String.valueOf(price), String.valueOf(validityId), "", "", "", prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1")).enqueue(new RazorPayOrderCallback2(CourseViewModel.this, view, model, type, activity, price, validityId));
                            } else if (actionType == 1)
                                view.onActionResult(model, type, 1, price, validityId);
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
        if(!AppUtils.isNetworkAvailable(application))
        {
            Logger.log("fetchCombos No Network");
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
                            if(response.body() != null)
                            {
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
        List<ComboModel> list = new Gson().fromJson(prefs.getString("COMBO_LIST", ""), responseType);
        return list == null ? new ArrayList<>() : list;
    }

}
