/*
 * Binds a list of StudyModel items to inflated item_study_card cards. onCreateViewHolder inflates
 * a card and wraps its views in a LayoutBinding held by a Holder. onBindViewHolder fills the title
 * and formatted price from the item at that position and installs a ClickHandler built from the
 * item, the binding and this adapter. The list is kept by reference, not copied, so the row count
 * follows the caller's list, and whoever changes that list must notify the adapter.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.MainActivity;
import com.appx.core.model.StudyModel;
import com.life.timecourses.R;

import java.util.List;

import app.layout.binding.LayoutBinding;
import app.listeners.ClickHandler;
import app.utils.AppUtils;

/** The home screen's study-material cards (layout 7 of LayoutBinding); a tap opens or buys the item. */
public class StudyListAdapter extends RecyclerView.Adapter<StudyListAdapter.Holder> {
    public final MainActivity mainActivity;
    private final List<StudyModel> items;

    public StudyListAdapter(MainActivity mainActivity, List<StudyModel> items) {
        this.mainActivity = mainActivity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the parent's layout params while
        // leaving attachment to RecyclerView. The cast requires item_study_card's root to be a
        // CardView, or it throws ClassCastException.
        CardView card = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_card, parent, false);
        // The card is passed twice, as both arguments. Each findViewById returns null when the
        // layout lacks that id.
        LayoutBinding binding = new LayoutBinding(card, card, (ImageView) card.findViewById(R.id.image),
                (TextView) card.findViewById(R.id.title), (TextView) card.findViewById(R.id.price),
                (FrameLayout) card.findViewById(R.id.frame), (TextView) card.findViewById(R.id.course_name));
        // priceView is the same TextView found by id price above; onBindViewHolder writes the
        // price through this field.
        binding.priceView = card.findViewById(R.id.price);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount() - 1, so get does not go
        // out of range while the list and the notifications agree.
        StudyModel model = items.get(position);
        ((TextView) holder.binding.getCardView().findViewById(R.id.title)).setText(model.getTitle());
        ((TextView) holder.binding.priceView).setText(AppUtils.formatPrice(model.getPrice()));
        // A new listener on every bind keeps a recycled card acting on the item it shows now, not
        // on the one bound before.
        holder.binding.getCardView().setOnClickListener(new ClickHandler(model, holder.binding, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final LayoutBinding binding;

        Holder(LayoutBinding binding) {
            super(binding.getCardView());
            this.binding = binding;
        }
    }
}
