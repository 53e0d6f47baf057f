/*
 * Sends the checkout's side requests through the api, loginManager and editor members it inherits
 * from BaseViewModel, and routes each reply. Settings go into shared preferences. Purchases and
 * courses go to a MyPurchaseView. EMI and demo requests are handled by their own callback classes.
 * Pay-later replies go to a BharatXView. Every call is asynchronous, so each method returns before
 * its reply arrives, and replies may come back in any order.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.BharatXResponseModel;
import com.appx.core.model.ConfigurationResponseModel;
import com.appx.core.model.CourseResponseModel;
import com.appx.core.model.GeneralResponse;
import com.appx.core.model.MyPurchaseResponse;
import com.google.gson.Gson;

import app.logging.Logger;
import app.view.BharatXView;
import app.view.MyPurchaseView;
import listener.EmiView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import view.DemoRequestView;

/** The checkout's server requests that have no home in the other view models. */
public class CartViewModel extends BaseViewModel {

    public CartViewModel(Application application) {
        super(application);
    }

    /** Stores what the price box reads: the configuration and the user's referral credits. */
    public void loadCheckoutSettings() {
        // The configuration request and the user-details request run independently, so either
        // write may land first, and a failure of one leaves the other's key untouched.
        api.getConfiguration().enqueue(new Callback<ConfigurationResponseModel>() {
            @Override
            public void onResponse(Call<ConfigurationResponseModel> call, Response<ConfigurationResponseModel> response) {
                // Only a 2xx reply with a body overwrites CONFIGURATION_MODEL, stored as the JSON
                // of its data; any other reply leaves the previous value in place.
                if (response.isSuccessful() && response.body() != null)
                    editor.putString("CONFIGURATION_MODEL", new Gson().toJson(response.body().getData())).commit();
            }

            @Override
            public void onFailure(Call<ConfigurationResponseModel> call, Throwable t) {
                // A network failure is only logged, so whatever configuration was stored before
                // stays in use.
                Logger.log("configuration onFailure " + t.getMessage());
            }
        });
        // The user id must be numeric text, or Integer.valueOf throws here, after the
        // configuration request has already been queued.
        api.getUserDetails(Integer.valueOf(loginManager.getUserId())).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // The key is written only when the data carries referralCredits, so a reply
                // without it keeps any earlier credit value.
                if (response.isSuccessful() && response.body() != null && response.body().getData().get("referralCredits") != null)
                    editor.putString("AVAILABLE_REFERRAL_CREDITS", response.body().getData().get("referralCredits")).commit();
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Logger.log("user details onFailure " + t.getMessage());
            }
        });
    }

    public void getAllPurchases(MyPurchaseView view) {
        // A non-2xx reply, or a 2xx reply with no body, goes to handleError with its HTTP code; a
        // network failure goes to handleFailure instead, which gets the application rather than
        // the view.
        api.getAllPurchases(loginManager.getUserId()).enqueue(new Callback<MyPurchaseResponse>() {
            @Override
            public void onResponse(Call<MyPurchaseResponse> call, Response<MyPurchaseResponse> response) {
                if (response.isSuccessful() && response.body() != null) view.showPurchases(response.body().getData());
                else handleError(view, response.code());
            }

            @Override
            public void onFailure(Call<MyPurchaseResponse> call, Throwable t) {
                // Passes 1, the same value as the Toast.LENGTH_LONG that
                // CheckoutRazorPayOrderCallback passes to handleFailure.
                handleFailure(t, application, 1);
            }
        });
    }

    /**
     * Routes replies the same way as getAllPurchases, but the course list goes to showMyCourses.
     */
    public void getMyCourses(MyPurchaseView view) {
        api.getMyCourseResponse(loginManager.getUserId()).enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(Call<CourseResponseModel> call, Response<CourseResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) view.showMyCourses(response.body().getData());
                else handleError(view, response.code());
            }

            @Override
            public void onFailure(Call<CourseResponseModel> call, Throwable t) {
                handleFailure(t, application, 1);
            }
        });
    }

    public void requestEmi(EmiView view, String itemId, String itemType, String email, String phone, String name) {
        // All reply handling is left to EmiRequestCallback, which is given this view model and the
        // view.
        api.postEmiRequest(loginManager.getUserId(), itemId, itemType, email, phone, name).enqueue(new EmiRequestCallback(this, view));
    }

    public void requestDemo(DemoRequestView view, String itemId, String itemType, String phone) {
        // All reply handling is left to DemoRequestCallback, which is given this view model and
        // the view.
        api.postRequestDemo(loginManager.getUserId(), itemId, itemType, phone).enqueue(new DemoRequestCallback(this, view));
    }

    /** Pay later: the server opens a BharatX transaction whose page the view then shows. */
    public void payLater(BharatXView view, long amount, int itemType, int itemId) {
        // With no stored discount, the coupon is sent as an empty string, never null;
        // getDiscountModel is read twice, once for the check and once for the code.
        String coupon = getDiscountModel() == null ? "" : getDiscountModel().getCouponCode();
        // The buyer's email, name and phone come from loginManager, not from the view, and the
        // platform is sent as the fixed text android.
        api.postCreateTransaction(amount, loginManager.getEmail(), loginManager.getName(), loginManager.getPhone(), itemType, itemId, "", coupon, "android")
                .enqueue(new Callback<BharatXResponseModel>() {
                    @Override
                    public void onResponse(Call<BharatXResponseModel> call, Response<BharatXResponseModel> response) {
                        // A non-2xx reply or a missing body shows the app's server_error string
                        // rather than any message from the server.
                        if (response.isSuccessful() && response.body() != null) view.showBharatXData(response.body().getData());
                        else view.showBharatXError(application.getString(com.life.timecourses.R.string.server_error));
                    }

                    @Override
                    public void onFailure(Call<BharatXResponseModel> call, Throwable t) {
                        // The failure's message is passed on unchanged and can be null, since
                        // Throwable.getMessage may return null.
                        view.showBharatXError(t.getMessage());
                    }
                });
    }
}
