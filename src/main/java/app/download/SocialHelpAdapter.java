/*
 * Shows the help screen's contact cards from item_social_help. Each card shows its model's text
 * and gets a ClickHandler with the model, a CardItemViews wrapper and this adapter. The list is
 * the caller's own, kept by reference, so the caller's later changes show once it notifies.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.SocialHelpModel;
import com.life.timecourses.R;

import java.util.List;

import app.layout.binding.CardItemViews;
import app.listeners.ClickHandler;

/** The help screen's contact cards (e-mail, phone, web); a tap is ClickHandler type 7. */
public class SocialHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SocialHelpModel> items;

    public SocialHelpAdapter(List<SocialHelpModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_help, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        // The wrapper is rebuilt on each bind from the card and its icon and text views; the final
        // 0 is passed as it stands.
        CardItemViews views = new CardItemViews((CardView) v, v.findViewById(R.id.social_icon), v.findViewById(R.id.social_text), 0);
        views.titleView.setText(items.get(position).getText());
        // The listener carries this position's model, so a recycled card acts on the entry it now
        // shows.
        v.setOnClickListener(new ClickHandler(items.get(position), views, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
