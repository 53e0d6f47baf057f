/*
 * A base activity for payment screens that ties checkout, coupon and referral-credit pricing,
 * purchase notifications and a full sign-out to SharedPreferences and several ViewModels.
 * attachBaseContext applies the saved language, and onCreate creates the view models, session,
 * preferences and failure dialog, whose fields the methods below read. Pricing flows from a
 * DiscountModel through applyCoupon, which writes the discounted price into the coupon binding and
 * arms the credits checkbox. The checkout methods then read the order id, upsell, installment,
 * plan and credit values back from preferences into the Razorpay options. Several BaseView
 * callbacks do other work than their names: hideLoading signs the user out and wipes data,
 * showNetworkError announces a successful purchase, and showEmptyView dismisses the progress
 * dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.Appx;
import com.appx.core.activity.BharatXWebViewActivity;
import com.appx.core.activity.CheckActivity;
import com.appx.core.activity.MyCourseActivity;
import com.appx.core.activity.TestSeriesActivity;
import com.appx.core.model.BharatXDataModel;
import com.appx.core.model.ConfigurationModel;
import com.appx.core.model.CourseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.PurchaseNotificationModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.utils.PaymentFailedDialog;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.life.timecourses.R;
import com.razorpay.Checkout;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseActivity;
import app.layout.binding.CouponItemBinding;
import app.support.BuildFlags;
import app.text.StringFormatter;
import app.utils.AppUtils;
import app.utils.GoogleSignInHelper;
import app.utils.SessionManager;
import app.view.BaseView;
import app.view.BharatXView;
import app.viewmodel.BaseViewModel;
import app.viewmodel.CartViewModel;
import app.viewmodel.CouponCallback;
import app.viewmodel.HomeViewModel;
import app.viewmodel.PaymentViewModel;
import app.logging.Logger;

public class MainPaymentActivity extends BaseActivity implements BaseView, BharatXView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created lazily by showLoading and reused after that; it stays null until the first
     * showLoading, which is why showEmptyView checks for null.
     */
    public ProgressDialog progressDialog;
    public SessionManager userSession;
    /**
     * Assigned twice: first in attachBaseContext, before onCreate runs, so the locale code can
     * read LANGUAGE, and then again in onCreate; userPrefs comes from the same
     * AppUtils.getPreferences call made on this activity.
     */
    public SharedPreferences sharedPrefs;
    public SharedPreferences userPrefs;
    /** The same preferences as sharedPrefs, under the name the referral toggle and Google sign-out use. */
    public SharedPreferences preferences;

    /**
     * Its preferences supply RAZORPAY_ORDER_ID, and its discount model supplies the coupon code
     * sent with checkout.
     */
    public PaymentViewModel paymentViewModel;
    public PaymentFailedDialog paymentFailedDialog;

    /**
     * Serves the coupon request in applyReferralCredits, and its user listener, preferences and
     * editor are cleared on sign-out.
     */
    public HomeViewModel courseViewModel;
    public CartViewModel cartViewModel;
    public BaseViewModel messageViewModel;

    /**
     * Needs onCreate to have built paymentFailedDialog. Making it non-cancelable keeps a back
     * press or an outside tap from closing it. The ActivityTask with code 0 is posted on the main
     * looper to run 200 ms later, not at once.
     */
    public void showPaymentFailedDialog() {
        paymentFailedDialog.setCancelable(false);
        paymentFailedDialog.setCanceledOnTouchOutside(false);
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(this, 0), 200L);
    }

    @Override
    public void showLoading() {
        // Nothing is shown once finish has been called.
        if(!isFinishing()) {
            // one dialog, shown again: a second call leaves no earlier one showing
            if (progressDialog == null) progressDialog = new ProgressDialog(this);
            progressDialog.show();
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            // Non-cancelable, so the back key does not dismiss it; showEmptyView does so when the
            // activity pauses or stops.
            progressDialog.setCancelable(false);
        }
    }

    public void showPurchaseNotification(PurchaseNotificationModel purchaseNotificationModel) {
        // A None type posts nothing; keepPurchase stores None when no PurchaseType key matches the
        // item type.
        if(purchaseNotificationModel.getType() == PurchaseType.None) return;
        final String NOTIFICATION_CHANNEL_ID = "life_timecourses";
        final String NOTIFICATION_CHANNEL_NAME = "sample_academy";
        // Before Android O the channel id is ignored; from O on, the channel created below must
        // exist for the notification to appear.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        mBuilder.setContentTitle(String.format("%s Purchased Successfully!", purchaseNotificationModel.getTitle()));

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(getResources().getString(R.string.purchased_notification_message, purchaseNotificationModel.getTitle()));
        mBuilder.setStyle(style);

        mBuilder.setAutoCancel(true);

        mBuilder.setContentText(getResources().getString(R.string.purchased_notification_message, purchaseNotificationModel.getTitle()));
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists changes nothing, so calling this on every
            // purchase does not add channels.
            mNotificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        // For a type other than Course or TestSeries, and not None, this blank intent is what a
        // tap on the notification sends.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        switch (purchaseNotificationModel.getType()) {
            case Course: {
                intent = new Intent(MainPaymentActivity.this, MyCourseActivity.class);
                intent.putExtra("courseid", purchaseNotificationModel.getId());
                intent.putExtra("testid", purchaseNotificationModel.getTestId());
                // isPurchased is passed as the string "1", not a boolean, while is_notification is
                // a boolean.
                intent.putExtra("isPurchased", "1");
                intent.putExtra("is_notification", true);
            }
            break;

            case TestSeries: {
                intent = new Intent(MainPaymentActivity.this, TestSeriesActivity.class);
                intent.putExtra("is_notification", true);
            }
            break;
        }

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23; older devices get FLAG_ONE_SHOT, which lets the
        // intent fire once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The id must parse as an int, or NumberFormatException ends the method before
            // anything is posted. The same number is the request code here and the notification id
            // below, so a later purchase of the same item replaces both.
            pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(purchaseNotificationModel.getId()), intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(purchaseNotificationModel.getId()), intent, PendingIntent.FLAG_ONE_SHOT);
        }

        mBuilder.setContentIntent(pendingIntent);
        // Posting waits for the image; onResourceReady sets the bitmap as the large icon first, while
        // onLoadFailed posts without it, so the notification appears either way.
        Glide.with(MainPaymentActivity.this)
                .asBitmap()
                .load(purchaseNotificationModel.getImage())
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        mBuilder.setLargeIcon((Bitmap) resource);
                        mNotificationManager.notify(Integer.parseInt(purchaseNotificationModel.getId()), mBuilder.build());
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        mNotificationManager.notify(Integer.parseInt(purchaseNotificationModel.getId()), mBuilder.build());
                    }
                });
    }

    /**
     * With isDataReset, any credit amount chosen earlier is dropped and the payment-failed dialog
     * is shown before the coupon is fetched again. The request is sent on every call, with the
     * type and course id turned into strings, and CouponCallback handles the reply on the view
     * model.
     */
    public void applyReferralCredits(String coupon_code, int selected_course_id, int transactionType, boolean isDataReset) {

        if(isDataReset) {
            sharedPrefs.edit().remove("CURRENT_REFERRAL_CREDITS").apply();
            showPaymentFailedDialog();
        }

        HomeViewModel appxHomeViewModel = courseViewModel;
        appxHomeViewModel.api.getDiscountCoupon(coupon_code, appxHomeViewModel.loginManager.getUserId(), String.valueOf(transactionType), String.valueOf(selected_course_id)).enqueue(new CouponCallback(appxHomeViewModel));
    }

    public void revokeFacebookPermissions() {
        // Nothing is sent when AccessToken.getCurrentAccessToken() returns null; otherwise a DELETE on /me/permissions/ is
        // issued with that value.
        if (com.facebook.AccessToken.getCurrentAccessToken() == null) {
            return;
        }

        /* make the API call */
        new com.facebook.GraphRequest(
                com.facebook.AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                com.facebook.HttpMethod.DELETE,
                PermissionDeleteCallback.INSTANCE).executeAsync();
    }

    /** An amount to pay with the ticked credits put back: what Paytm and Pay later charge, as they carry no credits, which stay unspent. */
    public String withoutCredits(String payable) {
        String credits = AppUtils.getPreferenceValue(sharedPrefs);
        // Worked: payable "389" with stored credits "110" gives "499"; "10.50" with empty credits
        // becomes "10.5" after stripTrailingZeros. A non-numeric string in either value throws
        // NumberFormatException.
        return new java.math.BigDecimal(payable).add(new java.math.BigDecimal(credits.isEmpty() ? "0" : credits)).stripTrailingZeros().toPlainString();
    }

    public void updateReferralCredits() {
        // Both values are stored as strings. The total must be a whole number for
        // Integer.parseInt, while the used amount may be a decimal and is truncated: a total of
        // "500" and a used amount of "389.0" leave 111.
        String totalCredits = sharedPrefs.getString("AVAILABLE_REFERRAL_CREDITS", "0");
        String usedCredits = sharedPrefs.getString("CURRENT_REFERRAL_CREDITS", "0");

        int remainingCredits = Integer.parseInt(totalCredits) - (int) Double.parseDouble(usedCredits);

        Logger.log("Total Credits - %s | Used Credits - %s | Remaining Credits - %s", totalCredits, usedCredits, remainingCredits);

        // Two edits are applied in turn: the used amount is dropped and the reduced total saved. A
        // second call then finds no used amount, which defaults to "0", and leaves the total as it
        // is.
        sharedPrefs.edit().remove("CURRENT_REFERRAL_CREDITS").apply();
        sharedPrefs.edit().putString("AVAILABLE_REFERRAL_CREDITS", String.valueOf(remainingCredits)).apply();
    }

    /**
     * A null model means the coupon was rejected: the status turns red, the discount row is
     * hidden, and the final-price row stays only if a price-discount row is already showing.
     */
    public void applyCoupon(CouponItemBinding binding, DiscountModel discountModel) {
        if (discountModel == null) {

            binding.applyCouponLayout.setVisibility(View.GONE);
            ((LinearLayout) binding.couponResultLayout).setVisibility(View.VISIBLE);
            ((ImageView) binding.couponStatusIcon).setImageDrawable(
                    getResources().getDrawable( R.drawable.ic_clear_red,getTheme()));
            binding.couponStatusText.setTextColor(getResources().getColor(R.color.red_900));
            binding.couponStatusText.setText(getResources().getString(R.string.invalid_coupon));
            ((LinearLayout) binding.discountLayout).setVisibility(View.GONE);
            ((LinearLayout) binding.finalPriceLayout).setVisibility(
                    ((LinearLayout) binding.priceDiscountLayout).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        } else {

            ((CheckBox) binding.useCreditsCheckbox).setChecked(false);
            double amountDiscount, referralCredits;

            // A missing key gives 0; a non-numeric stored value throws NumberFormatException.
            double referralCreditsAvailable =  Double.parseDouble(sharedPrefs.getString("AVAILABLE_REFERRAL_CREDITS","0"));

            // Gson returns null for a null string, so a missing CONFIGURATION_MODEL leads to the
            // branch that turns credits off.
            ConfigurationModel configurationModel = new Gson().fromJson(sharedPrefs.getString("CONFIGURATION_MODEL",null), ConfigurationModel.class);


            binding.applyCouponLayout.setVisibility(View.GONE);
            ((LinearLayout) binding.couponResultLayout).setVisibility(View.VISIBLE);
            ((ImageView) binding.couponStatusIcon).setImageDrawable(
                    getResources().getDrawable( R.drawable.ic_check_green,getTheme()));
            binding.couponStatusText.setTextColor(getResources().getColor(R.color.success));
            binding.couponStatusText.setText(String.format("%s - %s", getResources().getString(R.string.coupon_applied_successfully), discountModel.getCouponMessage()));

            // A flat price takes precedence over a percentage; a blank value or "0" counts as no
            // discount of that kind.
            if(!AppUtils.isBlank(discountModel.getFlatPrice()) && !discountModel.getFlatPrice().equals("0")) {
                ((LinearLayout) binding.discountLayout).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.finalPriceLayout).setVisibility(View.VISIBLE);

                // The base is the already-discounted finalPrice when the price-discount row shows,
                // and originalPrice otherwise, with the rupee sign stripped. Text that is still
                // not a plain number makes parseDouble throw.
                String price_text = ((LinearLayout) binding.priceDiscountLayout).getVisibility() == View.VISIBLE ? ((TextView) binding.finalPrice).getText().toString().replace("₹", "").trim() : ((TextView) binding.originalPrice).getText().toString().replace("₹", "").trim();
                double flatPrice = Double.parseDouble(discountModel.getFlatPrice());

                ((TextView) binding.discountAmount).setText("- " + AppUtils.formatPrice(flatPrice));

                amountDiscount = flatPrice;

                // Worked: a base of "499" and a flat price of "100" show "- 100" and a final price
                // of ceil(399) = 399; a base of 499.5 with 100 off gives ceil(399.5) = 400.
                flatPrice = Math.ceil(Double.parseDouble(price_text) - flatPrice);
                ((TextView) binding.finalPrice).setText(AppUtils.formatPrice(flatPrice));

                Logger.log("Percent - %s", Double.parseDouble(price_text) - amountDiscount);
                Logger.log("Percent Ceil - %s", flatPrice);

                // From here on, amountDiscount holds the payable price, not the discount, and the
                // credit rule below works on that price.
                amountDiscount = flatPrice;

            } else if(!AppUtils.isBlank(discountModel.getPercentOff()) && !discountModel.getPercentOff().equals("0")) {

                ((LinearLayout) binding.discountLayout).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.finalPriceLayout).setVisibility(View.VISIBLE);

                String price_text = ((LinearLayout) binding.priceDiscountLayout).getVisibility() == View.VISIBLE ? ((TextView) binding.finalPrice).getText().toString().replace("₹", "").trim() : ((TextView) binding.originalPrice).getText().toString().replace("₹", "").trim();

                double percent = Double.parseDouble(discountModel.getPercentOff());
                double original_price = Double.parseDouble(price_text);

                // The helper's result is both shown as the discount and taken off the base; if it
                // returned 49.9 for 499, the final price would be ceil(449.1) = 450.
                percent = AppUtils.percentAmount(percent, original_price);

                ((TextView) binding.discountAmount).setText("- " + AppUtils.formatPrice(percent));
                amountDiscount = percent;
                percent = original_price - percent;

                percent = Math.ceil(percent);
                ((TextView) binding.finalPrice).setText(AppUtils.formatPrice(percent));

                Logger.log("Percent - %s", Double.parseDouble(price_text) - amountDiscount);
                Logger.log("Percent Ceil - %s", percent);

                amountDiscount = percent;

            } else {
                // With no discount the payable stays 0, so in the refer-and-earn branch 0 minus
                // the credits is below 10, referralCredits comes to -10, and the checkbox is
                // hidden.
                amountDiscount = 0.0;
            }

            // Without a configuration, or with a blank refer-and-earn flag, credits are off: the
            // stored credit amount is removed and the checkbox is hidden.
            if(Objects.equals(referralCreditsAvailable, 0) || configurationModel == null || AppUtils.isBlank(configurationModel.getEnableReferEarn())){
                referralCredits = 0.0;
                sharedPrefs.edit().remove("CURRENT_REFERRAL_CREDITS").apply();
                ((CheckBox) binding.useCreditsCheckbox).setVisibility(View.GONE);
            } else if(configurationModel.getEnableReferEarn().equals("1")) {

                // Credits may lower the payable amount to no less than 10
                referralCredits = amountDiscount - referralCreditsAvailable < 10 ? amountDiscount-10 : referralCreditsAvailable;

                // Worked: a payable of 399 with 500 credits gives 399 - 500 < 10, so 389 is
                // offered and 10 is left to pay; with 100 credits, 299 ≥ 10 and all 100 are
                // offered; a payable of 8 gives -2 and the box is hidden.
                if(referralCredits <= 0) {
                    sharedPrefs.edit().remove("CURRENT_REFERRAL_CREDITS").apply();
                    ((CheckBox) binding.useCreditsCheckbox).setVisibility(View.GONE);
                } else {
                    ((CheckBox) binding.useCreditsCheckbox).setVisibility(View.VISIBLE);
                    ((CheckBox) binding.useCreditsCheckbox).setText("Use Credits : ₹ " + referralCredits);
                }

            } else {
                // Any flag value other than "1" turns credits off the same way.
                referralCredits = 0.0;
                sharedPrefs.edit().remove("CURRENT_REFERRAL_CREDITS").apply();
                ((CheckBox) binding.useCreditsCheckbox).setVisibility(View.GONE);
            }

            ((CheckBox) binding.useCreditsCheckbox).setOnCheckedChangeListener(new ReferralCheckListener(this, referralCredits, binding, amountDiscount));
        }
    }

    /**
     * The notes carry the order context and pick up the upsell map, installment model, chosen
     * price plan, coupon and credits that earlier screens left in preferences; amount goes
     * unchanged into both the notes and the options.
     */
    public void openCourseCheckout(Activity activity, int selected_course_id, int transactionType, String courseImage, double amount, int selectedStudyMaterial, int selectedBookItem) {
        final Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.app_logo);
        JSONObject notesObj = new JSONObject();
        // Gson yields null when COURSE_UPSELL_ITEMS is missing.
        Map<String,String> upsellItems =  (Map<String, String>) new Gson()
                .fromJson(sharedPrefs.getString("COURSE_UPSELL_ITEMS",
                        null), new TypeToken<Map<String, String>>() {}.getType());

        // With no stored installment model, installment_no is sent as an empty string.
        CourseModel courseModel = new Gson().fromJson(sharedPrefs.getString("COURSE_INSTALLMENT_MODEL",null), CourseModel.class);

        // A non-blank credit amount adds refer_credits to the notes; a blank one leaves the key
        // out.
        String referralCredits = AppUtils.getPreferenceValue(sharedPrefs);

        try {
            notesObj.put("base_url", "https://api.example/");
            notesObj.put("user_id", userSession.getUserId());
            notesObj.put("item_type", transactionType);
            notesObj.put("item_id", selected_course_id);
            notesObj.put("amount", amount);
            sharedPrefs.getString("SELECTED_STACK", "");
            notesObj.put("is_studymaterial_selected", selectedStudyMaterial);
            notesObj.put("is_book_selected", selectedBookItem);
            notesObj.put("upsell_items", AppUtils.isMapEmpty(upsellItems) ? "" : AppUtils.mapToString(upsellItems));
            notesObj.put("upsell_prices", AppUtils.isMapEmpty(upsellItems) ? "" : new Gson().toJson(upsellItems));
            notesObj.put("installment_no", courseModel == null ? "" : AppUtils.listToString(courseModel.getInstallationModels()));
            // "-1" is sent when no price plan was stored.
            notesObj.put("pricing_plan_id", sharedPrefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"));
            if(paymentViewModel.getDiscountModel()!=null){
                notesObj.put("coupon_code", paymentViewModel.getDiscountModel().getCouponCode());
            }
            if(!AppUtils.isBlank(referralCredits)){
                notesObj.put("refer_credits", referralCredits);
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }

        try{
            JSONObject options = new JSONObject();
            // The order id is empty when none was stored.
            options.put("order_id", paymentViewModel.preferences.getString("RAZORPAY_ORDER_ID", ""));
            options.put("name", "Sample Academy");
            // The description joins courseImage and the saved state as "<image>&&state=<state>",
            // with the state read from the default preferences of the session's context rather
            // than from sharedPrefs.
            options.put("description", courseImage+"&&state="+ PreferenceManager.getDefaultSharedPreferences(userSession.context).getString("state",""));
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("prefill.email", userSession.getEmail());
            options.put("prefill.contact", userSession.getPhone());
            options.put("payment_capture", 1);
            options.put("notes", notesObj);
            checkout.open(activity, options);
            Logger.log(options.toString());
        }catch(Exception e){
            Logger.log(getResources().getString(R.string.error_razorpay), e);
        }

    }

    @Override
    public void hideLoading() {

        // Each sign-out step has its own try block, so a failing provider does not stop the rest
        // of the wipe.
        if (sharedPrefs.getBoolean("GOOGLE_SIGN_IN", false)) {
            try {
                Context applicationContext = getApplicationContext();
                GoogleSignInHelper signInHelper;
                // The helper singleton is created lazily under the class lock, so concurrent
                // callers share one instance.
                synchronized (GoogleSignInHelper.class) {
                    if (GoogleSignInHelper.instance == null) {
                        GoogleSignInHelper.instance = new GoogleSignInHelper();
                    }
                    signInHelper = GoogleSignInHelper.instance;
                }
                GoogleSignInOptions options = signInHelper.getSignInOptions(getApplicationContext());
                // A null options object throws here and lands in the catch, which skips only the
                // Google sign-out.
                Objects.requireNonNull(options, "null reference");
                // Because the listener is tied to this activity, GoogleSignOutCallback runs only
                // if sign-out completes while the activity is still active.
                com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(applicationContext, options).signOut().addOnCompleteListener(this, new GoogleSignOutCallback(this));
            } catch (Exception e) {
                Logger.log("Google SignOut error:" + e.getMessage());
            }
        }

        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception e) {
            Logger.log("FirebaseAuth SignOut error:" + e.getMessage());
        }

        if (sharedPrefs.getBoolean("FACEBOOK_SIGN_IN", false)) {

            // The flag is cleared before the revoke request, which runs asynchronously and may
            // still fail.
            sharedPrefs.edit().putBoolean("FACEBOOK_SIGN_IN", false).apply();

            revokeFacebookPermissions();

        }


        // The listener is removed before the session and preferences it relies on are cleared.
        courseViewModel.removeUserListener();
        userSession.clearSession();


        courseViewModel.sharedPreferences.edit().clear();
        courseViewModel.sharedPreferences.edit().commit();
        courseViewModel.editor.clear();
        courseViewModel.editor.commit();

        // Only the direct children of the storage directory are deleted; File.delete removes only
        // empty directories, so a non-empty subdirectory stays, and failed deletes are not
        // reported.
        String path = AppUtils.getStorageDirectory(this);
        File dir = new File(path);
        if (dir.isDirectory()) {
            String[] files = dir.list();
            if (files != null) {
                for (String child : files) {
                    new File(dir, child).delete();
                }
            }
        }

        // A Handler created with no arguments is bound to the looper of the calling thread.
        Handler handler = new Handler();

        Appx.instance.clearUserData();
        Appx.instance.resetSession();

        // ActivityTask with code 1 runs 500 ms later, after the app-wide user data and session are
        // reset.
        handler.postDelayed(new ActivityTask(this, 1), 500L);

    }

    /**
     * Builds the same options as openCourseCheckout, but the caller supplies the notes object,
     * email and contact instead of having them read from preferences and the session.
     */
    public void openCheckoutWithDetails(Activity activity, int transactionType, int selected_course_id, String courseImage, double amount, JSONObject notesObj, String email, String contact, int selectedStudyMaterial, int selectedBookItem) {
        final Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.app_logo);

        try {
            JSONObject options = new JSONObject();
            options.put("order_id", paymentViewModel.preferences.getString("RAZORPAY_ORDER_ID", ""));
            options.put("name", "Sample Academy");
            options.put("description", courseImage + "&&state=" + PreferenceManager.getDefaultSharedPreferences(userSession.context).getString("state", ""));
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("prefill.email", email);
            options.put("prefill.contact", contact);
            options.put("payment_capture", 1);
            options.put("notes", notesObj);
            checkout.open(activity, options);
            Logger.log(options.toString());
        } catch (Exception e) {
            Logger.log(getResources().getString(R.string.error_razorpay), e);
        }
    }

    /** BaseFragment.hideLoading: the same sign-out as hideLoading. */
    public void hideProgress() {
        hideLoading();
    }

    /** BaseFragment.showNetworkError: the purchase notification, as showNetworkError posts it. */
    public void onTransactionSuccess(PurchaseNotificationModel purchaseNotificationModel) {
        showPurchaseNotification(purchaseNotificationModel);
    }

    /** What the purchase notification (showNetworkError) will say about the item bought: kept as LAST_PURCHASE_MODEL. */
    public void keepPurchase(int itemId, int itemType, String title, String image) {
        // type starts as None and is overwritten by each PurchaseType whose key equals itemType,
        // so the last match wins and no match leaves None.
        JsonObject purchase = new JsonObject();
        purchase.addProperty("type", PurchaseType.None.name());
        for (PurchaseType type : PurchaseType.values())
            if (type.getKey() == itemType) purchase.addProperty("type", type.name());
        purchase.addProperty("id", String.valueOf(itemId));
        purchase.addProperty("title", title);
        purchase.addProperty("image", image);
        // Saved as a JSON string; each call overwrites the previous purchase.
        sharedPrefs.edit().putString("LAST_PURCHASE_MODEL", purchase.toString()).apply();
    }

    @Override
    public void showNetworkError() {
        // The toast comes first, then the notification, whose model comes from AppUtils rather
        // than from a parameter.
        Toast.makeText(this, getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
        showPurchaseNotification(AppUtils.getPurchaseNotification(MainPaymentActivity.this));
    }

    @Override
    public void showBharatXData(BharatXDataModel bharatXDataModel) {
        // The model is saved as JSON under BHARATX_TRANSACTION_MODEL before the web view opens at
        // its redirect URL.
        sharedPrefs.edit().putString("BHARATX_TRANSACTION_MODEL", new Gson().toJson(bharatXDataModel)).apply();
        Intent intent = new Intent(MainPaymentActivity.this, BharatXWebViewActivity.class);
        intent.putExtra("url", bharatXDataModel.getRedirectUrl());
        startActivity(intent);
    }

    @Override
    public void showBharatXError(String message) {

    }

    @Override
    public void showErrorMessage(String message) {
        // The error display is left to the shared BaseViewModel, with this activity as its
        // context.
        messageViewModel.displayError(this, message);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void attachBaseContext(Context newBase) {

        // This runs before onCreate, so the preferences are read from newBase; sharedPrefs would
        // still be null here otherwise.
        sharedPrefs = AppUtils.getPreferences(newBase);
        // A missing LANGUAGE key falls back to "en".
        String language = sharedPrefs.getString("LANGUAGE", "en");

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        // From N on, a copy of the configuration is updated; below N the existing one is changed
        // in place and Checkout is preloaded, which no other branch does.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Logger.log(StringFormatter.concat("Language : ", language));
            Locale locale1 = new Locale(language);
            Locale.setDefault(locale1);
            Configuration config = newBase.getResources().getConfiguration();
            Configuration config2 = new Configuration(config);
            config2.locale = locale1;
            newBase.getResources().updateConfiguration(config2, newBase.getResources().getDisplayMetrics());
        } else {
            Checkout.preload(newBase);
            Resources res = newBase.getResources();
            // Change locale settings in the app.
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        // super receives newBase after its resources are updated, so this activity is built with
        // the chosen locale.
        super.attachBaseContext(newBase);
    }

    @Override
    public void showEmptyView() {
        // This is called from onPause, onStop and onDestroy so the progress dialog is dismissed as
        // the activity leaves the foreground, finishing or not.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showDialog(String title, String body, int color) {
        Intent intent = new Intent(this, CheckActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", body);
        // The int color travels as the extra "type".
        intent.putExtra("type", color);
        // NEW_TASK together with CLEAR_TASK makes CheckActivity the only activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onActionResult(int err_code, String message, int what, int toastType, int arg) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording and blanks the screen in the
        // recent-apps view.
        if(BuildFlags.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // These view models are scoped to this activity: they survive configuration changes and
        // are shared with fragments that request them from this activity.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        userSession = new SessionManager(this);

        sharedPrefs  = AppUtils.getPreferences(this);
        userPrefs  = AppUtils.getPreferences(this);
        preferences = sharedPrefs;
        courseViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        messageViewModel = new ViewModelProvider(this).get(BaseViewModel.class);

        // Built here, so showPaymentFailedDialog works only after onCreate.
        paymentFailedDialog = new PaymentFailedDialog(MainPaymentActivity.this, MainPaymentActivity.this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showEmptyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow closes this screen, but the item is still passed to super, and super's
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onPause() {
        super.onPause();
        showEmptyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        showEmptyView();
    }
}
