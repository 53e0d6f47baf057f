/*
 * Lists counselling sessions with their title and formatted price. Each tap first runs the shared
 * hub listener, then copies the hub's selection into CounsellingActivity's public fields. Finally
 * it resets the coupon, sets the purchase and fills the payment rows.
 */
package app.download;

import com.amplifyframework.devmenu.SharedClickListener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.CounsellingActivity;
import com.appx.core.model.CounsellingDataModel;

import app.utils.AppUtils;

/**
 * The counselling sessions; a row's click is the hub's case 17 (the payment sheet), after which the
 * selection is kept under the names CounsellingClickListener reads.
 */
public class CounsellingHandler extends RowsAdapter<CounsellingDataModel> {
    public final CounsellingActivity activity;

    public CounsellingHandler(CounsellingActivity activity) {
        super(c -> new String[]{c.getCTitle(), AppUtils.formatPrice(c.getCPrice())}, null);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Made per bind so the hub receives this row's session.
        View.OnClickListener hub = new SharedClickListener(this, items.get(position));
        holder.itemView.setOnClickListener(v -> {
            // Runs first because selectedId is then copied from selectedCounsellingId. The copy
            // therefore reflects whatever this click left there.
            hub.onClick(v);
            activity.selectedId = activity.selectedCounsellingId;
            activity.bottomSheet = activity.paymentDialog;
            activity.paymentViewModel.resetDiscountModel(); // a coupon applied on an earlier sheet is not taken off this one
            // The purchase uses this row's title and price with selectedType as the type, after
            // the discount reset above.
            activity.setPurchase(activity.selectedId, activity.selectedType, items.get(position).getCTitle(), items.get(position).getCPrice(), 0, 0, null);
            activity.otherWays(activity.paymentsBinding);       // its Paytm and Pay later rows
        });
    }
}
