/*
 * Lists combos with their title and formatted price. Outside MainActivity a tap only runs the
 * shared hub listener. On MainActivity the same tap first prepares the discount state and
 * afterwards fills the payment sheet. The home-screen path writes into MainActivity's public
 * fields, so their order matters.
 */
package app.download;

import com.amplifyframework.devmenu.SharedClickListener;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.MainActivity;
import com.appx.core.model.ComboModel;
import com.appx.core.model.PaymentDetailsModel;

import app.utils.AppUtils;

/** The combos a screen sells; a row's click is the hub's case 16 (buy on a course or home screen). */
public class ComboPurchaseHandler extends RowsAdapter<ComboModel> {
    public final Activity activity;

    public ComboPurchaseHandler(Activity activity) {
        // Price is formatted through AppUtils for display only; the raw string is parsed again on
        // tap.
        super(combo -> new String[]{combo.getTitle(), AppUtils.formatPrice(combo.getPrice())}, null);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ComboModel combo = items.get(position);
        // Created per bind so the hub gets this row's combo even after the holder is recycled.
        View.OnClickListener hub = new SharedClickListener(this, combo);
        holder.itemView.setOnClickListener(v -> {
            if (!(activity instanceof MainActivity)) {
                hub.onClick(v);
                return;
            }
            // the home sheet shows the combo at its price, and its coupon (MainActivityClickListener 4) is for this combo
            MainActivity home = (MainActivity) activity;
            // The discount is reset and the item id and type are set before the hub runs, so
            // anything the hub opens sees this combo and not a previous one.
            home.paymentViewModel.resetDiscountModel();
            // Parsed on every tap; a non-numeric combo id throws NumberFormatException before the
            // hub is reached.
            home.discountItemId = Integer.parseInt(combo.getId());
            home.discountItemType = 4;
            hub.onClick(v);
            // Bound after the hub's click, so these title and price values are the last written to
            // home.binding; the price string must parse as a double.
            AppUtils.bindPaymentDetails(home.binding, new PaymentDetailsModel("", ""), combo.getTitle(), Double.parseDouble(combo.getPrice()));
            home.setPurchase(home.discountItemId, 4, combo.getTitle(), combo.getPrice(), 0, 0, null); // its Paytm and Pay later rows
            home.otherWays(home.binding);
        });
    }
}
