/*
 * Shows StudyModel rows in element_study_material. Each bind reads the free and purchased flags,
 * chooses the status text, makes exactly one of the Open and Buy buttons visible, then gives Open
 * a ClickHandler and Buy a SharedClickListener for the current item. ViewHolder creates one
 * Binding per inflated row, so the four views are looked up once per row rather than on every
 * bind. The item list is held by reference, not copied.
 */
package app.download;

import com.amplifyframework.devmenu.SharedClickListener;

import app.listeners.ClickHandler;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.StudyModel;
import com.life.timecourses.R;

import java.util.List;

/**
 * Study material rows: a free or bought one has Open (its PDF, ClickHandler type 3), any other
 * Buy (SharedClickListener case 14) and its price.
 */
public class StudyMaterialHandler extends RecyclerView.Adapter<StudyMaterialHandler.ViewHolder> {
    public final Activity activity;
    public final Context context;
    public final List<StudyModel> items;

    public StudyMaterialHandler(Activity activity, List<StudyModel> items) {
        this.activity = activity;
        // The same activity object, kept as a Context for the getString calls in onBindViewHolder.
        this.context = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_study_material, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudyModel item = items.get(position);
        // Each flag is true only for the exact string "1". Null, "0" or any other text counts as
        // not free or not bought; calling equals on the literal avoids a NullPointerException when
        // a getter returns null.
        boolean free = "1".equals(item.getFreeStatus()), bought = "1".equals(item.getPurchasedStatus());
        holder.binding.title.setText(item.getTitle());
        // Purchased wins over free, and free over price. For example, free "1" with purchased "1"
        // shows the purchased text, while free "0" with purchased "0" and price "499" fills
        // price_rupees with "499".
        holder.binding.status.setText(bought ? context.getString(R.string.purchased)
                : free ? context.getString(R.string.free) : context.getString(R.string.price_rupees, item.getPrice()));
        // The two visibilities are exact opposites. GONE also frees the hidden button's space in
        // the row.
        holder.binding.openButton.setVisibility(free || bought ? View.VISIBLE : View.GONE);
        holder.binding.buyButton.setVisibility(free || bought ? View.GONE : View.VISIBLE);
        // Both listeners are reset on every bind, even on the hidden button, so a recycled row
        // never keeps the previous item's handlers.
        holder.binding.openButton.setOnClickListener(new ClickHandler(this, item, holder));
        holder.binding.buyButton.setOnClickListener(new SharedClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final Binding binding;

        ViewHolder(View view) {
            super(view);
            binding = new Binding(view);
        }
    }

    public static final class Binding {
        public final TextView title, status;
        public final View openButton, buyButton;

        Binding(View view) {
            title = view.findViewById(R.id.study_title);
            status = view.findViewById(R.id.study_status);
            openButton = view.findViewById(R.id.study_open);
            buyButton = view.findViewById(R.id.study_buy);
        }
    }
}
