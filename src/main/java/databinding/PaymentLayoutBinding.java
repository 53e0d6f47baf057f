/*
 * Inflates the payment layout and exposes its views as final fields: the coupon views inherited
 * from CouponItemBinding under payment-side names, plus one layout for each way to pay.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.life.timecourses.R;

import app.layout.binding.CouponItemBinding;

/** The payment sheet (layout payment_layout): the price box of coupon_item and the ways to pay. */
public class PaymentLayoutBinding extends CouponItemBinding {
    public final TextView couponStatus;
    public final EditText couponInput;
    public final View appliedCouponLayout;
    /** alternatePaymentLayout is the coupon's apply button; the rest are the ways to pay. */
    public final View razorpayLayout, paymentLayout, alternatePaymentLayout, installmentLayout, paytmLayout, payLaterLayout;

    private PaymentLayoutBinding(View root) {
        // super(root) runs first, so the coupon fields read below come from CouponItemBinding
        // after it has been given the same root.
        super(root);
        // These are aliases, not new lookups: couponStatus and couponStatusText point at the same
        // view object, and the same holds for the other two.
        couponStatus = couponStatusText;
        couponInput = couponEditText;
        appliedCouponLayout = couponResultLayout;
        // Each option view is looked up once here; if an id is missing from payment_layout,
        // findViewById returns null and that field stays null.
        razorpayLayout = root.findViewById(R.id.razorpay_layout);
        paymentLayout = root.findViewById(R.id.payment_layout);
        alternatePaymentLayout = root.findViewById(R.id.alternate_payment_layout);
        installmentLayout = root.findViewById(R.id.installment_layout);
        paytmLayout = root.findViewById(R.id.paytm_layout);
        payLaterLayout = root.findViewById(R.id.pay_later_layout);
    }

    public static PaymentLayoutBinding inflate(LayoutInflater inflater) {
        return new PaymentLayoutBinding(inflater.inflate(R.layout.payment_layout, null, false));
    }
}
