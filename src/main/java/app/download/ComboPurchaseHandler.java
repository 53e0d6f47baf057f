package app.download;

import com.amplifyframework.devmenu.b_2;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.ComboModel;

import app.utils.AppUtils;

/** The combos a screen sells; a row's click is the hub's case 16 (buy on a course or home screen). */
public class ComboPurchaseHandler extends RowsAdapter<ComboModel> {
    public final Activity activity;

    public ComboPurchaseHandler(Activity activity) {
        super(combo -> new String[]{combo.getTitle(), AppUtils.formatPrice(combo.getPrice())}, null);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new b_2(this, items.get(position)));
    }
}
