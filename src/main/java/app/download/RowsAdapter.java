/*
 * A generic adapter that turns each item into one or two strings through the texts function, shows
 * them in an item_home_row row, and lets the optional onRow callback wire the row. show replaces
 * the whole list and notifies. Subclasses read items directly to set their own click listeners
 * after calling super.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** A list of title/subtitle rows (item_home_row) for the home and content screens; onRow wires a row's clicks. */
public class RowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<T> items = new ArrayList<>();
    private final Function<T, String[]> texts;
    private final BiConsumer<View, T> onRow;

    public RowsAdapter(Function<T, String[]> texts, BiConsumer<View, T> onRow) {
        this.texts = texts;
        this.onRow = onRow;
    }

    public RowsAdapter<T> show(List<? extends T> list) {
        // Clearing first makes show a replace, not an append. A null list leaves the adapter
        // empty.
        items.clear();
        if (list != null) items.addAll(list);
        // A full refresh, since no per-row changes are tracked.
        notifyDataSetChanged();
        // Returns this so creating and filling an adapter can be chained.
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_row, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The array must hold at least one string: t[0] is the title and t[1] the optional
        // subtitle.
        String[] t = texts.apply(items.get(position));
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(t[0]);
        TextView sub = holder.itemView.findViewById(R.id.row_subtitle);
        sub.setText(t.length > 1 ? t[1] : "");
        // Visibility is set on every bind because a recycled row may come from a two-line item,
        // e.g. a one-string array hides the subtitle while [validity, price] shows it.
        sub.setVisibility(t.length > 1 ? View.VISIBLE : View.GONE);
        // Runs last, so onRow can override anything set above.
        if (onRow != null) onRow.accept(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
