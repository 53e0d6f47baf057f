/*
 * Looks up each view of coupon_item once and exposes it under one or more field names. All names
 * on one line refer to the same view object, so a change made through one is seen through the
 * others. A missing id leaves every alias of it null.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.life.timecourses.R;

/**
 * The price box with its coupon entry (layout coupon_item). The screens, the fragment base and the
 * referral toggle reach the same views under different names; each name below is one of them.
 */
public class CouponItemBinding {
    private final View root;
    /** The coupon entry (code field and apply text); a click on it applies the code. */
    public final View applyCouponLayout, applyCouponView, couponLayout;
    public final EditText couponEditText;
    /** The applied / rejected coupon row. */
    public final View couponResultLayout, couponStatusLayout, statusLayout;
    public final ImageView couponStatusIcon, couponStatusImage, statusIcon;
    public final TextView couponStatusText, statusText;
    public final View discountLayout;
    public final TextView discountAmount, discountAmountText;
    /** The offer row, shown when the item already sells below its price. */
    public final View priceDiscountLayout;
    /** The payable row and its amount (after coupon and credits). */
    public final View finalPriceLayout, payableLayout;
    public final TextView finalPrice, finalPriceText, amountText;
    public final TextView originalPrice, priceText, itemTitle;
    public final View kickerLayout;
    public final TextView kickerText;
    public final CheckBox useCreditsCheckbox, useCreditsCheckBox;

    /**
     * Protected, so subclasses can bind the same views while others create it through inflate or
     * bind.
     */
    protected CouponItemBinding(View root) {
        this.root = root;
        // One lookup is stored in all three names.
        applyCouponLayout = applyCouponView = couponLayout = root.findViewById(R.id.coupon_layout);
        couponEditText = root.findViewById(R.id.coupon_edit_text);
        couponResultLayout = couponStatusLayout = statusLayout = root.findViewById(R.id.coupon_result_layout);
        couponStatusIcon = couponStatusImage = statusIcon = root.findViewById(R.id.coupon_status_icon);
        couponStatusText = statusText = root.findViewById(R.id.coupon_status_text);
        discountLayout = root.findViewById(R.id.discount_layout);
        // discountAmount and discountAmountText are the same TextView.
        discountAmount = discountAmountText = root.findViewById(R.id.discount_amount);
        priceDiscountLayout = root.findViewById(R.id.price_discount_layout);
        finalPriceLayout = payableLayout = root.findViewById(R.id.final_price_layout);
        // Three names for the payable amount TextView.
        finalPrice = finalPriceText = amountText = root.findViewById(R.id.final_price);
        originalPrice = priceText = root.findViewById(R.id.original_price);
        itemTitle = root.findViewById(R.id.item_title);
        kickerLayout = root.findViewById(R.id.kicker_layout);
        kickerText = root.findViewById(R.id.kicker_text);
        // The two names differ only in case; both refer to the same CheckBox.
        useCreditsCheckbox = useCreditsCheckBox = root.findViewById(R.id.use_credits_checkbox);
    }

    public View getRoot() {
        return root;
    }

    public static CouponItemBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout params are not applied until it is
        // added to a container.
        return bind(inflater.inflate(R.layout.coupon_item, null, false));
    }

    /**
     * For a coupon_item view that already exists, for example one included in a screen layout, so
     * nothing is inflated again.
     */
    public static CouponItemBinding bind(View root) {
        return new CouponItemBinding(root);
    }
}
