/*
 * Checkbox handler that applies or removes referral credits on a coupon row. Checking stores the
 * credits under CURRENT_REFERRAL_CREDITS in shared preferences and shows the amount minus the
 * credits. Unchecking removes that key and shows the full amount. The constructor used fixes the
 * type and where the preferences come from: a MainPaymentActivity, a BaseFragment, or, for type 2,
 * the row's own context. Type 2 also uses a PaymentDetailsModel that decides the kicker row's
 * visibility.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.layout.binding.CouponItemBinding;
import app.testseries.BaseFragment;
import com.appx.core.model.PaymentDetailsModel;
import app.utils.AppUtils;

public final class ReferralCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    /**
     * Holds a MainPaymentActivity, BaseFragment or PaymentDetailsModel. Each constructor pairs it
     * with the matching type, so the cast in onCheckedChanged always fits.
     */
    public final Object target;
    public final double credits;
    public final CouponItemBinding binding;
    public final double amount;

    public ReferralCheckListener(MainPaymentActivity mainPaymentActivity, double credits, CouponItemBinding couponItemBinding, double amount) {
        this.type = 0;
        this.target = mainPaymentActivity;
        this.credits = credits;
        this.binding = couponItemBinding;
        this.amount = amount;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                MainPaymentActivity mainPaymentActivity = (MainPaymentActivity) this.target;
                double referralCredits = this.credits;
                CouponItemBinding couponItemBinding = this.binding;
                double totalAmount = this.amount;
                if (isChecked) {
                    // Credits are stored as a decimal string; for example, 50.0 is saved as
                    // "50.0".
                    mainPaymentActivity.preferences.edit().putString("CURRENT_REFERRAL_CREDITS", String.valueOf(referralCredits)).apply();
                    // Shows total minus credits. For example, 499.0 with 50.0 credits shows
                    // formatPrice(449.0).
                    couponItemBinding.amountText.setText(AppUtils.formatPrice(totalAmount - referralCredits));
                    return;
                }
                // The key is removed rather than set to zero, so a later lookup finds no entry at
                // all.
                mainPaymentActivity.preferences.edit().remove("CURRENT_REFERRAL_CREDITS").apply();
                couponItemBinding.amountText.setText(AppUtils.formatPrice(totalAmount));
                return;
            case 1:
                BaseFragment baseFragment = (BaseFragment) this.target;
                double referralCredits2 = this.credits;
                CouponItemBinding couponItemBinding2 = this.binding;
                double totalAmount2 = this.amount;
                if (isChecked) {
                    baseFragment.prefs.edit().putString("CURRENT_REFERRAL_CREDITS", String.valueOf(referralCredits2)).apply();
                    couponItemBinding2.amountText.setText(AppUtils.formatPrice(totalAmount2 - referralCredits2));
                    return;
                }
                baseFragment.prefs.edit().remove("CURRENT_REFERRAL_CREDITS").apply();
                couponItemBinding2.amountText.setText(AppUtils.formatPrice(totalAmount2));
                return;
            default:
                CouponItemBinding couponItemBinding3 = this.binding;
                double referralCredits3 = this.credits;
                double totalAmount3 = this.amount;
                PaymentDetailsModel paymentDetailsModel = (PaymentDetailsModel) this.target;
                if (isChecked) {
                    // Type 2 has no activity or fragment, so it gets preferences from
                    // AppUtils.getPreferences on the row's root view context. Checking also always
                    // shows the kicker row.
                    AppUtils.getPreferences(couponItemBinding3.getRoot().getContext()).edit().putString("CURRENT_REFERRAL_CREDITS", String.valueOf(referralCredits3)).apply();
                    ((LinearLayout) couponItemBinding3.kickerLayout).setVisibility(View.VISIBLE);
                    couponItemBinding3.amountText.setText(AppUtils.formatPrice(totalAmount3 - referralCredits3));
                    return;
                }
                AppUtils.getPreferences(couponItemBinding3.getRoot().getContext()).edit().remove("CURRENT_REFERRAL_CREDITS").apply();
                couponItemBinding3.amountText.setText(AppUtils.formatPrice(totalAmount3));
                // On uncheck, the kicker row is hidden only when the kicker is blank, exactly "0",
                // or contains a minus sign, as in "-10". Any other kicker leaves the row as it
                // was.
                if (AppUtils.isBlank(paymentDetailsModel.getKicker()) || paymentDetailsModel.getKicker().equals("0") || paymentDetailsModel.getKicker().contains("-")) {
                    ((LinearLayout) couponItemBinding3.kickerLayout).setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    public ReferralCheckListener(BaseFragment baseFragment, double credits, CouponItemBinding couponItemBinding, double amount) {
        this.type = 1;
        this.target = baseFragment;
        this.credits = credits;
        this.binding = couponItemBinding;
        this.amount = amount;
    }

    /**
     * Argument order differs from the other constructors: binding first, then credits, amount and
     * the payment details.
     */
    public ReferralCheckListener(CouponItemBinding couponItemBinding, double credits, double amount, PaymentDetailsModel paymentDetailsModel) {
        this.type = 2;
        this.binding = couponItemBinding;
        this.credits = credits;
        this.amount = amount;
        this.target = paymentDetailsModel;
    }
}
