/*
 * Lists study material in element_buying_row rows with three buttons. Each button gets a
 * StudyClickListener with the holder, the item and an action code: 0 open, 3 demo, 2 buy. Which
 * buttons show depends on whether the item is free or bought. The holder exposes itself as binding
 * and the adapter as helper, so StudyClickListener and ReenableTask reach the buttons through
 * them.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.StudyModel;
import com.life.timecourses.R;

import java.util.List;

import app.utils.AppUtils;

/** Study material rows (StudyClickListener): open a free or bought one, see a demo, buy the others. */
public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.StudyItemHolder> {
    public final Context context;
    public final List<StudyModel> items;

    public StudyAdapter(Context context, List<StudyModel> items) {
        this.context = context;
        this.items = items;
    }

    public static final class StudyItemHolder extends RecyclerView.ViewHolder {
        /** The row's views, reached as binding.x. */
        public final StudyItemHolder binding = this;
        public final StudyAdapter helper;
        public final Button actionButton, demoButton, buyButton;

        StudyItemHolder(View row, StudyAdapter helper) {
            super(row);
            this.helper = helper;
            actionButton = row.findViewById(R.id.row_open);
            demoButton = row.findViewById(R.id.row_demo);
            buyButton = row.findViewById(R.id.row_buy);
        }
    }

    @Override
    public StudyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudyItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_buying_row, parent, false), this);
    }

    @Override
    public void onBindViewHolder(StudyItemHolder holder, int position) {
        StudyModel study = items.get(position);
        // Owned if either flag is the string "1"; null or other values count as not owned.
        boolean owned = "1".equals(study.getFreeStatus()) || "1".equals(study.getPurchasedStatus());
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(study.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.row_price)).setText(owned ? "" : AppUtils.formatPrice(study.getPrice()));
        // Open only appears on owned rows.
        show(holder.actionButton, owned, new StudyClickListener(holder, study, 0));
        // Demo only appears on unowned rows with a non-blank demo PDF, e.g. an unowned item
        // without a demo shows just Buy.
        show(holder.demoButton, !owned && !AppUtils.isBlank(study.getDemoPdf()), new StudyClickListener(holder, study, 3));
        show(holder.buyButton, !owned, new StudyClickListener(holder, study, 2));
    }

    /**
     * Visibility and listener are set together on every bind, so a recycled holder never keeps a
     * button or click from a row in the other state.
     */
    static void show(View button, boolean shown, View.OnClickListener click) {
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
