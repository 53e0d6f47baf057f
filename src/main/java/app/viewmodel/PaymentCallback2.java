package app.viewmodel;

import com.appx.core.model.CourseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.PaymentResponse;
import com.appx.core.model.PaymentType;
import com.life.timecourses.R;

import java.util.Map;

import helper.ToastHelper;
import app.view.CounsellingView;
import sk.a_2;
import sk.b_2;
import sk.p_2;
import util.AppUtils;

/**
 * Starts the provider-specific step after the payment request. RAZORPAY creates an order, PAYTM
 * hands straight back to the view, and any other type only shows the toast.
 */
public final class PaymentCallback2 implements b_2<PaymentResponse> {
    public final CounsellingViewModel owner;
    public final PaymentType paymentType;
    public final CounsellingView listener;
    public final int itemId;
    public final int itemType;
    public final String amountText;

    public PaymentCallback2(CounsellingViewModel owner, PaymentType paymentType,
                            CounsellingView listener, int itemId, int itemType, String amountText) {
        this.owner = owner;
        this.paymentType = paymentType;
        this.listener = listener;
        this.itemId = itemId;
        this.itemType = itemType;
        this.amountText = amountText;
    }

    @Override
    public void a(a_2<PaymentResponse> call, p_2<PaymentResponse> response) {
        if (ApiValidator.isValid(call, "call", response, "response")) {
            ToastHelper.show(owner.application, R.string.transaction_initiated, owner.application, 1);

            if (paymentType == PaymentType.RAZORPAY) {
                // Creates the RazorPay order with the stored upsell items, installments and coupon
                owner.prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                // commit() writes synchronously, so the cleared order id is stored before the new
                // order request starts.
                owner.prefsEditor.commit();
                Map map = (Map) new ie.i_2().c(owner.prefs.getString("COURSE_UPSELL_ITEMS", null), new UpsellItemsType().type);
                CourseModel model = new ie.i_2().b(owner.prefs.getString("COURSE_INSTALLMENT_MODEL", null), CourseModel.class);
                String userId = owner.userSession.getUserId();
                String couponCode = null;
                // With no discount an empty coupon code is sent, not null.
                if (owner.getDiscount() == null) {
                    couponCode = "";
                } else {
                    DiscountModel discount = owner.getDiscount();
                    if (discount != null) {
                        couponCode = discount.getCouponCode();
                    }
                }
                // Upsell items are sent twice: once through mapToString and once as serialized
                // text. Both are empty strings when the map is missing or empty. The installment
                // list is empty when no model was stored.
                owner.api.createOrder(userId, itemId, itemType, couponCode, AppUtils.getPreferenceValue(owner.prefs), "0", "0",
                        !AppUtils.isMapEmpty(map) ? AppUtils.mapToString(map) : "",
                        !AppUtils.isMapEmpty(map) ? new ie.i_2().h(map) : "",
                        model == null ? "" : AppUtils.listToString(model.getInstallationModels()), "-1")
                        .a0(new CounsellingOrderCallback(owner, listener));
            } else if (paymentType == PaymentType.PAYTM) {
                // PAYTM needs no order here, and the view gets the item id and amount with flag 1
                // and zero prices.
                listener.onActionResult(itemId, amountText, 1, 0, 0);
            }
        }
    }

    @Override
    public void b(a_2<PaymentResponse> call, Throwable t) {
        ToastHelper.show(owner.application, R.string.transaction_initiation_failed, owner.application, 1);
        wk.a_2.a("onFailure : callPaymentApi");
    }
}
