/*
 * Gives fragments shared plumbing for loading and error states, coupon pricing and payment
 * hand-off, and it is the common base for the other fragments here. onAttach stores the context.
 * onViewCreated then builds the view models, preferences, session and the payment listener from
 * that context, so any member that uses them works only after the view exists. applyCoupon sends
 * the coupon request. updateDiscountView then works out the discount, the final payable amount and
 * the referral credits on a coupon item binding from its visible price text and stored
 * preferences. The one progress dialog is dismissed from onPause, onStop and onDestroy.
 */
package app.testseries;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.layout.binding.CouponItemBinding;
import app.listeners.MainPaymentActivity;
import app.listeners.ReferralCheckListener;
import app.view.BaseView;
import app.view.BharatXView;
import app.viewmodel.BaseViewModel;
import app.viewmodel.CartViewModel;
import app.viewmodel.CouponCallback;
import app.viewmodel.HomeViewModel;
import app.viewmodel.PaymentViewModel;
import app.utils.AppUtils;
import app.utils.SessionManager;
import com.appx.core.activity.BharatXWebViewActivity;
import com.appx.core.activity.CheckActivity;
import com.appx.core.model.BharatXDataModel;
import com.appx.core.model.ConfigurationModel;
import com.appx.core.model.DiscountModel;
import com.life.timecourses.R;
import com.google.gson.Gson;
import app.logging.Logger;

import java.util.Objects;

public class BaseFragment extends Fragment implements BaseView, BharatXView {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    public Context context;
    public android.app.Activity activity;
    public HomeViewModel couponViewModel;
    private PaymentViewModel viewModel;
    public SessionManager session;
    public SharedPreferences prefs;
    public SharedPreferences commonPrefs;
    public MainPaymentActivity paymentListener;
    public CartViewModel walletViewModel;
    public BaseViewModel baseViewModel;
    /**
     * Created lazily by showLoading and reused after that; stays null until the first showLoading
     * call.
     */
    public ProgressDialog progressDialog;

    @Override
    public void showLoading() {
        // Showing a dialog against an activity that is already finishing can fail, so the dialog
        // is skipped in that case.
        if (!requireActivity().isFinishing()) {
            // one dialog, shown again: a second call leaves no earlier one showing
            if (progressDialog == null) progressDialog = new ProgressDialog(getActivity());
            progressDialog.show();
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Only starts an asynchronous request and returns at once; the response goes to a
     * CouponCallback bound to the same HomeViewModel. Item type and id are sent as strings.
     * couponViewModel is set in onViewCreated, so calling this earlier dereferences null.
     */
    public void applyCoupon(String couponCode, int itemId, int itemType) {
        HomeViewModel vm = this.couponViewModel;
        vm.api.getDiscountCoupon(couponCode, vm.loginManager.getUserId(), String.valueOf(itemType), String.valueOf(itemId))
                .enqueue(new CouponCallback(vm));
    }


    /**
     * Reads the base price from the binding's own text views rather than from a model, so the
     * price views must already hold numbers, with an optional rupee sign, before this runs. It
     * ends by attaching a ReferralCheckListener with the computed credits and payable amount.
     */
    public void updateDiscountView(CouponItemBinding binding, DiscountModel discountModel) {

        // A null model means the coupon was rejected. The payable row then mirrors the final price
        // row's visibility, so an earlier valid discount stays shown only if its final price is
        // still visible.
        if (discountModel == null) {
            binding.applyCouponView.setVisibility(View.GONE);
            ((LinearLayout) binding.couponStatusLayout).setVisibility(View.VISIBLE);
            ((ImageView) binding.couponStatusImage).setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_red, getResources().newTheme()));
            binding.couponStatusText.setTextColor(getResources().getColor(R.color.red_900));
            binding.couponStatusText.setText(getResources().getString(R.string.invalid_coupon));
            ((LinearLayout) binding.discountLayout).setVisibility(View.GONE);

            ((LinearLayout) binding.payableLayout).setVisibility(((LinearLayout) binding.finalPriceLayout).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        } else {
            ((CheckBox) binding.useCreditsCheckBox).setChecked(false);
            // Stored as text with a "0" default; a stored value that is not numeric makes
            // parseDouble throw.
            double referralCredits = Double.parseDouble(prefs.getString("AVAILABLE_REFERRAL_CREDITS", "0"));
            // Null when no configuration has been stored, and that turns the credits checkbox off
            // further down.
            ConfigurationModel configurationModel = new Gson().fromJson(prefs.getString("CONFIGURATION_MODEL", null), ConfigurationModel.class);
            double finalPayableAmount;

            binding.applyCouponView.setVisibility(View.GONE);
            ((LinearLayout) binding.couponStatusLayout).setVisibility(View.VISIBLE);
            ((ImageView) binding.couponStatusImage).setImageDrawable(getResources().getDrawable(R.drawable.ic_check_green, getResources().newTheme()));
            binding.couponStatusText.setTextColor(getResources().getColor(R.color.success));
            binding.couponStatusText.setText(String.format("%s - %s", getResources().getString(R.string.coupon_applied_successfully), discountModel.getCouponMessage()));

            // A non-zero flat price wins over percentOff; the percent branch runs only when the
            // flat price is blank or exactly "0".
            if (!AppUtils.isBlank(discountModel.getFlatPrice()) && !discountModel.getFlatPrice().equals("0")) {
                ((LinearLayout) binding.discountLayout).setVisibility(View.VISIBLE);

                ((LinearLayout) binding.payableLayout).setVisibility(View.VISIBLE);

                String payableAmount;

                // A discount applied on top of an already shown final price uses that price;
                // otherwise the list price is the base.
                if (((LinearLayout) binding.finalPriceLayout).getVisibility() == View.VISIBLE) {
                    payableAmount = ((TextView) binding.finalPriceText).getText().toString().replace("₹", "").trim();
                } else {
                    payableAmount = ((TextView) binding.priceText).getText().toString().replace("₹", "").trim();
                }

                // actual discount & final payable amount
                double flatPriceDiscount = Double.parseDouble(discountModel.getFlatPrice());
                ((TextView) binding.discountAmountText).setText("- " + AppUtils.formatPrice(flatPriceDiscount));
                // The result is rounded up to a whole amount. Example: a base of "₹ 499" becomes
                // "499", a flat price of "50.5" leaves 448.5, and ceil makes the payable amount
                // 449.
                finalPayableAmount = Math.ceil(Double.parseDouble(payableAmount) - flatPriceDiscount);
                ((TextView) binding.finalPriceText).setText(AppUtils.formatPrice(finalPayableAmount));

                Logger.debug("Percent - %s", (Double.parseDouble(payableAmount) - flatPriceDiscount));
                Logger.debug("Percent Ceil - %s", finalPayableAmount);


            } else if (!AppUtils.isBlank(discountModel.getPercentOff()) && !discountModel.getPercentOff().equals("0")) {
                ((LinearLayout) binding.discountLayout).setVisibility(View.VISIBLE);

                ((LinearLayout) binding.payableLayout).setVisibility(View.VISIBLE);

                String payableAmount;

                if (((LinearLayout) binding.finalPriceLayout).getVisibility() == View.VISIBLE) {
                    payableAmount = ((TextView) binding.finalPriceText).getText().toString().replace("₹", "").trim();
                } else {
                    payableAmount = ((TextView) binding.priceText).getText().toString().replace("₹", "").trim();
                }

                // actual discount & final payable amount
                double actualDiscount = AppUtils.percentAmount(Double.parseDouble(discountModel.getPercentOff()), Double.parseDouble(payableAmount));
                ((TextView) binding.discountAmountText).setText("- " + AppUtils.formatPrice(actualDiscount));
                // Same rounding as the flat case, except the discount comes from
                // AppUtils.percentAmount applied to the percent and the base price.
                finalPayableAmount = Math.ceil(Double.parseDouble(payableAmount) - actualDiscount);
                ((TextView) binding.finalPriceText).setText(AppUtils.formatPrice(finalPayableAmount));

                Logger.debug("Percent - %s", (Double.parseDouble(payableAmount) - actualDiscount));
                Logger.debug("Percent Ceil - %s", finalPayableAmount);
            } else
                finalPayableAmount = 0;

            // Credits are offered only when the stored configuration exists and its refer-and-earn
            // flag is exactly "1"; otherwise credits are zeroed and any stored current credits are
            // removed.
            if (Objects.equals(referralCredits, 0) ||
                    configurationModel == null ||
                    AppUtils.isBlank(configurationModel.getEnableReferEarn()) ||
                    !configurationModel.getEnableReferEarn().equals("1")) {
                referralCredits = 0;

                // Removing the key means no stale credit amount from an earlier item is left
                // behind.
                prefs.edit().remove("CURRENT_REFERRAL_CREDITS").apply();

                ((CheckBox) binding.useCreditsCheckBox).setVisibility(View.GONE);
            } else {
                // Caps credits so at least 10 stays payable. Example: payable 100 with 95 credits
                // leaves 5, below 10, so credits become 90. With payable 0, when neither discount
                // applied, credits become -10 and the next check hides the box.
                if (finalPayableAmount - referralCredits < 10) {
                    referralCredits = finalPayableAmount - 10;
                }

                // A cap that drops to zero or below, which happens whenever the payable amount is
                // 10 or less, hides the checkbox and clears the stored credits.
                if (referralCredits <= 0) {
                    prefs.edit().remove("CURRENT_REFERRAL_CREDITS").apply();
                    ((CheckBox) binding.useCreditsCheckBox).setVisibility(View.GONE);
                } else {
                    ((CheckBox) binding.useCreditsCheckBox).setVisibility(View.VISIBLE);
                    ((CheckBox) binding.useCreditsCheckBox).setText("Use Credits : ₹ " + referralCredits);
                }
            }

            ((CheckBox) binding.useCreditsCheckBox).setOnCheckedChangeListener(new ReferralCheckListener(this, referralCredits, binding, finalPayableAmount));
        }
    }

    @Override
    public void hideLoading() {
        // Does not dismiss the fragment's own progressDialog; only the host's progress is hidden.
        // showEmptyView is the call that dismisses the local dialog.
        if (paymentListener != null) {
            paymentListener.hideProgress();
        }
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(context, getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
        if (paymentListener != null) {
            paymentListener.onTransactionSuccess(AppUtils.getTransactionData(context));
        }
    }

    @Override
    public void showBharatXData(BharatXDataModel data) {
        // The whole transaction model is kept in preferences as JSON before the web view opens on
        // its redirect URL.
        prefs.edit().putString("BHARATX_TRANSACTION_MODEL", new Gson().toJson(data)).apply();

        Intent i = new Intent(getActivity(), BharatXWebViewActivity.class);
        i.putExtra("url", data.getRedirectUrl());
        startActivity(i);
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showErrorMessage(String msg) {
        // baseViewModel is created in onViewCreated, so this needs the view to exist.
        baseViewModel.displayError(this, msg);
    }

    @Override
    public void showEmptyView() {
        try {
            // Dismissing can throw once the window is gone, so the exception is caught and
            // printed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBharatXError(String errorMsg) {

    }

    @Override
    public void showDialog(String title, String message, int type) {
        Intent i = new Intent(getActivity(), CheckActivity.class);
        i.putExtra("title", title);
        i.putExtra("message", message);
        i.putExtra("type", type);
        // NEW_TASK with CLEAR_TASK removes the current task's activities, leaving CheckActivity
        // alone, so back does not return here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(i);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy all dismiss the dialog, so it never outlives the visible
        // fragment.
        showEmptyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each provider is scoped to this fragment, so every fragment instance gets its own view
        // models.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        couponViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        walletViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        baseViewModel = new ViewModelProvider(this).get(BaseViewModel.class);

        // Uses the context stored in onAttach, which always runs before onViewCreated.
        prefs = AppUtils.getPreferences(context);
        commonPrefs = AppUtils.getPreferences(context);
        session = new SessionManager(context);

        // The host activity must implement MainPaymentActivity, or this cast throws
        // ClassCastException.
        paymentListener = ((MainPaymentActivity) getActivity());
    }

    /** Private with a getter, so that a Kotlin subclass's own viewModel (DoubtDetailFragment) is not hidden by it. */
    public PaymentViewModel getViewModel() {
        return viewModel;
    }

    /** The app's preferences (DoubtDetailFragment reads them as sharedPreferences). */
    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    @Override
    public void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice) {

    }

}
