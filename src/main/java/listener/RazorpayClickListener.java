/*
 * Holds everything the combo purchase needs, captured when the sheet is built; a tap closes the
 * payment sheet and starts the payment through the activity's view model.
 */
package listener;

import android.app.Activity;
import android.view.View;

import com.appx.core.activity.MainActivity;

/** Razorpay on the home screen's combo sheet (the hub's case 16): the combo's purchase, then its order and checkout. */
public final class RazorpayClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int comboId, price, validityId;
    public final String amount;
    public final Activity context;

    public RazorpayClickListener(MainActivity activity, int comboId, String amount, Activity context, int price, int validityId) {
        this.activity = activity;
        this.comboId = comboId;
        this.amount = amount;
        this.context = context;
        this.price = price;
        this.validityId = validityId;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed before the payment starts; the amount text goes through
        // priceHelper.toAmount before it is passed on.
        activity.paymentDialog.dismiss();
        activity.paymentViewModel.initiatePayment(activity.paymentCallback, comboId, activity.priceHelper.toAmount(amount), context, 0, price, validityId);
    }
}
