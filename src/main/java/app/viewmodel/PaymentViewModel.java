/*
 * Runs the app's purchase flow: coupons, the Paytm payment, and recording the purchase on the
 * server. generateChecksum stores the amount and quantity in fields, asks the server for a
 * checksum, and starts the Paytm transaction with a PaytmTransactionCallback. callPurchase and
 * callComboPayment post the purchase record. They retry a call that gets no reply through the
 * shared failedTries counter and otherwise fall back to posting a lead. applyDiscount stores an
 * accepted coupon as JSON in preferences, and getDiscountModel and applyPercentOff read it back
 * until resetDiscountModel clears it.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.appx.core.model.Checksum;
import com.appx.core.model.ConfigurationModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.DiscountRequestModel;
import com.appx.core.model.DiscountResponseModel;
import com.appx.core.model.PaymentResponse;
import com.appx.core.model.Paytm;
import com.life.timecourses.R;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.listeners.LogLineFormatter;
import app.listeners.LogStarter;
import app.listeners.PreferenceWriter;
import app.listeners.ToastHelper;
import app.listeners.UserLogAppender;
import app.network.api.RetrofitClient;
import app.network.api.AppApiService;
import app.view.DiscountView;
import app.view.LaunchView;
import app.view.OnboardingView;
import app.view.PaymentResultView;
import com.google.gson.Gson;
import app.logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.paytm.pgsdk.PaytmOrder;
import com.google.gson.reflect.TypeToken;
import strings.LogSegmentAppender;
import app.utils.AppUtils;
import app.utils.SessionManager;

public class PaymentViewModel extends BaseViewModel2 {

    public AppApiService apiService;
    /**
     * Set only by generateChecksum; callPurchase, callComboPayment and insertLead send it, so it
     * stays 0 if they run before any checksum.
     */
    public int orderAmount;
    /**
     * Also set by generateChecksum; it is used in log lines and by insertLead, while callPurchase
     * sends its own quantity argument.
     */
    public int quantity;
    /** Tries of the purchase being recorded that got no answer: after three it is left as a lead. */
    public int failedTries;

    /**
     * Scratch type token, overwritten by getDiscountModel and isDiscountEnabled on each call.
     */
    public Type discountType;
    /**
     * Editor of the preferences below, used for the discount model, the last purchase model and
     * the selected price plan.
     */
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;
    public SessionManager userSession;


    public PaymentViewModel(Application application) {
        super(application);
        apiService = RetrofitClient.getInstance().getApiService();
        preferences = AppUtils.getPreferences(appContext);
        preferencesEditor = preferences.edit();
        userSession = new SessionManager(appContext);
    }

    @Override
    public DiscountModel getDiscountModel() {
        // Reads the coupon saved by applyDiscount; with nothing stored the string is null and Gson
        // returns null, meaning no coupon is applied.
        discountType = new TypeToken<DiscountModel>() {
        }.getType();
        String type = preferences.getString("DISCOUNT_MODEL", null);
        return new Gson().fromJson(type, discountType);
    }

    /**
     * Posts the purchase for the current user. Integer.parseInt on the session user id throws
     * NumberFormatException if it isn't numeric, and the plan id defaults to "-1" when none is
     * selected.
     */
    public void callPurchase(OnboardingView view, String itemId, int quantity, String purchaseId, int cutoffPrice, int price) {
        view.showLoginScreen();
        StringBuilder builder = new StringBuilder();
        builder.append("callPurchaseApi : ");
        UserLogAppender.append(userSession, builder, " ");
        LogSegmentAppender.append(builder, orderAmount, " ", itemId, " ");
        // The log line uses the quantity field, while the API call gets the quantity argument.
        Logger.log(LogLineFormatter.format(builder, this.quantity, " ", purchaseId));
        apiService.postPurchaseApi(Integer.parseInt(userSession.getUserId()), orderAmount,itemId, quantity, purchaseId, String.valueOf(cutoffPrice), String.valueOf(price),preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1")).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // Any HTTP reply ends the retry series, so the counter goes back to 0 for the next
                // purchase.
                failedTries = 0;
                view.showHomeScreen();
                if (response.isSuccessful()) {
                    // Only a recorded purchase clears the selected price plan and the saved last
                    // purchase; putString with null removes the key.
                    PreferenceWriter.write(preferences, "COURSE_SELECTED_PRICE_PLAN_ID", "-1");
                    preferencesEditor.putString("LAST_PURCHASE_MODEL", null);
                    preferencesEditor.commit();
                    ToastHelper.show(appContext, R.string.transaction_successful, appContext, 1);
                } else {
                    // The server answered with an error status, so there is no retry and the
                    // purchase is posted as a lead.
                    insertLead("Purchase Table not Updated", view);
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable throwable) {
                Logger.log("onFailure : onPaymentSuccess");
                // Retry until the purchase is recorded, three tries at most; then it is left as a lead
                if (++failedTries < 3) callPurchase(view, itemId, quantity, purchaseId, cutoffPrice, price);
                else {
                    // Worked count: the first failure makes failedTries 1 and retries, the second
                    // makes it 2 and retries, and the third makes it 3 and falls here. The counter
                    // is reset so the next purchase gets its own tries.
                    failedTries = 0;
                    view.showHomeScreen();
                    insertLead("Purchase Table not Updated", view);
                }
            }
        });
    }

    /**
     * Same purchase post as callPurchase, for a combo. It runs only when the network is available;
     * otherwise nothing happens and the view is left as it is.
     */
    public void callComboPayment(Activity activity, OnboardingView view, String itemId, String purchaseId, int cutoffPrice,int price) {
        if (AppUtils.isNetworkAvailable(appContext)) {
            view.showLoginScreen();
            StringBuilder builder = new StringBuilder();
            builder.append("callComboPaymentApi : ");
            UserLogAppender.append(userSession, builder, " ");
            LogSegmentAppender.append(builder, orderAmount, " ", itemId, " ");
            Logger.log(LogStarter.logAndStart(builder.append(quantity).toString(), new Object[0], "callComboPaymentApi : ").append(Integer.parseInt(userSession.getUserId())).append(" ").append(itemId).toString());
            // The quantity sent is the fixed value 4, not the quantity field.
            apiService.postPurchaseApi(Integer.parseInt(userSession.getUserId()), orderAmount, itemId, 4, purchaseId, String.valueOf(cutoffPrice), String.valueOf(price),preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1")).enqueue(new Callback<PaymentResponse>() {
                @Override
                public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                    failedTries = 0;
                    view.showHomeScreen();
                    if (response.isSuccessful()) {
                        PreferenceWriter.write(preferences, "COURSE_SELECTED_PRICE_PLAN_ID", "-1");
                        preferencesEditor.putString("LAST_PURCHASE_MODEL", null);
                        preferencesEditor.commit();
                        ToastHelper.show(appContext, R.string.transaction_successful, appContext, 1);
                        // Unlike callPurchase, a recorded combo also closes the calling activity.
                        activity.finish();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        UserLogAppender.append(userSession, builder, " ");
                        // The combo lead is posted with quantity 1 while the log line shows the
                        // quantity field; PurchaseLeadCallback handles its reply with the
                        // activity.
                        int i = orderAmount;
                        String str = " ";
                        Logger.log(LogLineFormatter.format(builder.append(i).append(str), quantity, str, "Purchase Table not Updated"));
                        view.showIntroSlides();
                        apiService.getCallPostLeads(userSession.getUserId(), i, 1, "Purchase Table not Updated").enqueue(new PurchaseLeadCallback(PaymentViewModel.this, activity));
                    }
                }

                @Override
                public void onFailure(Call<PaymentResponse> call, Throwable throwable) {
                    Logger.log("onFailure : onPaymentSuccess");
                    // Retry until the purchase is recorded, three tries at most; then it is left as a lead
                    if (++failedTries < 3) callComboPayment(activity, view, itemId, purchaseId, cutoffPrice,price);
                    else {
                        // Reset as in callPurchase, so a later combo gets three tries again.
                        failedTries = 0;
                        view.showHomeScreen();
                        view.showIntroSlides();
                        apiService.getCallPostLeads(userSession.getUserId(), orderAmount, 1, "Purchase Table not Updated").enqueue(new PurchaseLeadCallback(PaymentViewModel.this, activity));
                    }
                }
            });
        }
    }

    public void applyDiscount(DiscountView view, DiscountRequestModel discountRequestModel) {
        // The request model is changed in place: its user id is overwritten with the session user
        // before the call.
        discountRequestModel.setUserId(userSession.getUserId());
        Logger.log(discountRequestModel.toString());
        // The view goes to its empty discount state while the coupon is checked.
        view.showDiscountEmpty();
        apiService.getDiscountCoupon(discountRequestModel.getCouponCode() ,discountRequestModel.getUserId() , discountRequestModel.getItemType() ,discountRequestModel.getItemId() ).enqueue(new Callback<DiscountResponseModel>() {
            @Override
            public void onResponse(Call<DiscountResponseModel> call, Response<DiscountResponseModel> response) {
                Logger.log("discount onResponse " + response.code());
                // Only codes below 300 with a body count, even when isSuccessful is true; an empty
                // reply ends in the server error below.
                if (response.isSuccessful() && response.code() < 300 && response.body() != null) {
                    if (response.body() != null) {
                        Logger.log("discount Response :" + response.body().toString());
                    }
                    ToastHelper.show(appContext, R.string.coupon_applied_successfully, appContext, 0);
                    // Storing the discount as JSON is what makes getDiscountModel, and so
                    // applyPercentOff and formatAmount, apply it until resetDiscountModel runs.
                    preferencesEditor.putString("DISCOUNT_MODEL", new Gson().toJson(response.body().getDiscount()));
                    preferencesEditor.commit();
                    view.showDiscount(response.body().getDiscount());
                } else if (response.code() == 401) {
                    Logger.log(appContext.getResources().getString(R.string.authentication_error));
                    ToastHelper.show(appContext, R.string.authentication_error, appContext, 0);
                    view.hideDiscount();
                    view.hideLoading();
                } else if (response.code() == 404) {
                    Logger.log(appContext.getResources().getString(R.string.invalid_coupon));
                    ToastHelper.show(appContext, R.string.invalid_coupon, appContext, 0);
                    // An unknown coupon passes null to showDiscount, where the other error codes
                    // call hideDiscount.
                    view.showDiscount(null);
                } else if (response.code() == 500) {
                    Logger.log(appContext.getResources().getString(R.string.failure_message));
                    ToastHelper.show(appContext, R.string.failure_message, appContext, 0);
                    view.hideDiscount();
                } else if (response.code() == 504) {
                    Logger.log(appContext.getResources().getString(R.string.timeout_message));
                    ToastHelper.show(appContext, R.string.timeout_message, appContext, 0);
                    view.hideDiscount();
                } else {
                    Logger.log(appContext.getResources().getString(R.string.server_error));
                    ToastHelper.show(appContext, R.string.server_error, appContext, 0);
                    view.hideDiscount();
                }
            }

            @Override
            public void onFailure(Call<DiscountResponseModel> call, Throwable throwable) {
                Logger.log("discount onFailure " + throwable.getLocalizedMessage());
                // With no HTTP reply, the error goes to the shared failure handler with
                // Toast.LENGTH_LONG, and the view gets a null discount.
                BaseViewModel.handleFailure(throwable, appContext, Toast.LENGTH_LONG);
                view.showDiscount(null);
            }
        });
    }

    public void resetDiscountModel() {
        Logger.log("resetDiscountModel");
        // Clearing the key makes getDiscountModel return null, so applyPercentOff returns costs
        // unchanged.
        preferencesEditor.putString("DISCOUNT_MODEL", null);
        preferencesEditor.remove("CURRENT_REFERRAL_CREDITS"); // credits ticked on an earlier sheet go with its coupon
        preferencesEditor.commit();
    }

    /** A buy screen shows again (QuizTestTitleFragment.onResume): a coupon applied before is dropped. */
    public void resume() {
        resetDiscountModel();
    }

    /**
     * Starts a Paytm payment. The amount and quantity are kept in fields first, because the
     * purchase and lead calls that follow read them from there.
     */
    public void generateChecksum(Activity activity,OnboardingView view,String cost, int orderAmount, int quantity,int itemType,int price,int cutoffPrice) {
        Logger.log("generateChecksum");
        this.orderAmount = orderAmount;
        this.quantity = quantity;
        Logger.log("Amount : %s" , cost);
        // The same Paytm object feeds both the checksum request and the payment parameters, so the
        // checksum is computed over the same values that are later sent to Paytm.
        final Paytm paytm = new Paytm("YOUR_PAYTM_MERCHANT_ID", "WAP",cost, "WEBSTAGING","https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp", "Retail102");
        apiService.generateChecksum(paytm.getmId(), paytm.getOrderId(), paytm.getCustId(), paytm.getChannelId(), paytm.getTxnAmount(), paytm.getWebsite(),paytm.getCallBackUrl(), paytm.getIndustryTypeId()).enqueue(new Callback<Checksum>() {
            @Override
            public void onResponse(Call<Checksum> call, Response<Checksum> response) {
                // A non-success reply is only logged: no payment starts and the view is not told.
                if (!response.isSuccessful()) {
                    Logger.log("error"+response);
                }else {
                    initializePayTMPayment(activity,view,response.body().getChecksumHash(),paytm,itemType,quantity,price,cutoffPrice);
                }
            }

            @Override
            public void onFailure(Call<Checksum> call, Throwable throwable) {
                BaseViewModel.handleFailure(throwable, appContext, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Fills the Paytm parameter map with the order fields and the server checksum, then starts the
     * transaction on the staging service. The PaytmTransactionCallback gets the item, price and
     * activity details it needs once the payment ends.
     */
    private void initializePayTMPayment(Activity activity,OnboardingView view,String checksumHash, Paytm paytm,int itemType,int quantity,int price,int cutoffPrice) {
        Logger.log("initializePayTMPayment");
        com.paytm.pgsdk.PaytmPGService service = com.paytm.pgsdk.PaytmPGService.getStagingService();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", "YOUR_PAYTM_MERCHANT_ID");
        paramMap.put("ORDER_ID", paytm.getOrderId());
        paramMap.put("CUST_ID", paytm.getCustId());
        paramMap.put("CHANNEL_ID", paytm.getChannelId());
        paramMap.put("TXN_AMOUNT", paytm.getTxnAmount());
        paramMap.put("WEBSITE", paytm.getWebsite());
        paramMap.put("CALLBACK_URL", paytm.getCallBackUrl());
        paramMap.put("CHECKSUMHASH", checksumHash);
        paramMap.put("INDUSTRY_TYPE_ID", paytm.getIndustryTypeId());
        PaytmOrder config = new PaytmOrder(paramMap);
        service.initialize(config, null);
        service.startPaymentTransaction(activity, true, true, new PaytmTransactionCallback(this,view,itemType,quantity,paytm,price,cutoffPrice,activity));
    }

    /**
     * The remarks argument is the lead reason text. The amount and quantity come from the fields.
     */
    public void insertLead(String remarks, OnboardingView view) {
        StringBuilder builder = new StringBuilder();
        builder.append("insertLead : ");
        UserLogAppender.append(userSession, builder, " ");
        Logger.log(LogLineFormatter.format(builder.append(orderAmount).append(" "), quantity, " ", remarks));
        // The view switches to the intro slides before the lead request is sent; the reply is only
        // logged.
        view.showIntroSlides();
        apiService.getCallPostLeads(userSession.getUserId(), orderAmount, quantity, remarks) .enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Logger.log("insertLead onResponse " + response.code());
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable throwable) {
                Logger.log("insertLead onFailure " + throwable.getLocalizedMessage());
                BaseViewModel.handleFailure(throwable, appContext, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Reads the configuration JSON saved in preferences and returns its discount switch.
     */
    public boolean isDiscountEnabled() {
        discountType = new TypeToken<ConfigurationModel>() {
        }.getType();
        String discountModelv5 = preferences.getString("CONFIGURATION_MODEL", null);
        ConfigurationModel configurationModel = new Gson().fromJson(discountModelv5, discountType);
        // No stored configuration counts as discounts off.
        if (configurationModel == null)
            return false;
        else
            return configurationModel.isDiscountEnabled();
    }
    public String applyPercentOff(String cost) {
        DiscountModel discountModel = getDiscountModel();
        if (discountModel != null) {
            // Worked example: cost "499" with percent off "10" gives 499 - 49.9 = 449.1, and
            // Math.ceil makes it "450.0" in Double's string form. A non-integer percent off or a
            // non-numeric cost throws NumberFormatException.
            int percentageOff = Integer.parseInt(discountModel.getPercentOff());
            Double amount = Double.parseDouble(cost);
            Double finalCharge = amount - (amount * percentageOff / 100);
            cost = String.valueOf(Math.ceil(finalCharge));
        }
        // Without a stored coupon the cost comes back unchanged.
        return cost;
    }

    /** Paytm for an item, as the Google Drive course screens call it (paymentHelper): generateChecksum with the item type as its quantity too, as MyPurchaseActivity passes it. */
    public void initiatePayment(Activity activity, PaymentResultView view, String cost, int itemId, int itemType, int quantity, int price, int cutoffPrice) {
        // itemId fills generateChecksum's orderAmount parameter, so it is the amount that
        // callPurchase and insertLead send if they run afterwards.
        generateChecksum(activity, view, cost, itemId, itemType, itemType, price, cutoffPrice);
    }

    /** The amount to pay after the applied coupon's percent off (applyPercentOff). */
    public String formatAmount(String cost) {
        return applyPercentOff(cost);
    }

    /** The amount a confirmed purchase pays (DismissAndRouteClickListener): after the applied coupon's percent off. */
    public String resolve(String price) {
        return applyPercentOff(price);
    }

    /** Whether the payment sheets offer a coupon (the configuration's discountEnabled). */
    public boolean isCouponEnabled() {
        return isDiscountEnabled();
    }

    /** A combo bought on a course screen: CourseViewModel.initiatePayment, whose order callback it takes. */
    public void initiatePayment(LaunchView view, int comboId, String amount, Activity activity, int actionType, int price, int validityId) {
        // A new CourseViewModel is built on each call, so it shares no state with this view model.
        new CourseViewModel(application).initiatePayment(view, comboId, amount, activity, actionType, price, validityId);
    }
}
