/*
 * Lists the HLS quality variants a player offers, one row per quality name, and maps a playing URL
 * back to its label. Taps go to a SharedClickListener holding this adapter, whose public listener
 * is the player.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.HlsQualityModel;

import adapter.PlayerAdapter;
import com.amplifyframework.devmenu.SharedClickListener;

/** The player's quality choices; a tap is SharedClickListener case 28 (plays it on the listener). */
public final class HlsQualityAdapter extends RowsAdapter<HlsQualityModel> {
    public final PlayerAdapter listener;

    public HlsQualityAdapter(PlayerAdapter listener) {
        super(quality -> new String[]{quality.getQuality()}, null);
        this.listener = listener;
    }

    /** The quality name of url among the choices, "Auto" for any other (a master playlist). */
    public String qualityOf(String url) {
        // Linear scan with an exact string match: the first equal URL wins, so with duplicate URLs
        // the earlier row's name is returned, and an empty list always gives "Auto".
        for (HlsQualityModel item : items) if (item.getUrl().equals(url)) return item.getQuality();
        return "Auto";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A new listener per bind keeps a recycled row's tap on the item now at this position.
        holder.itemView.setOnClickListener(new SharedClickListener(this, items.get(position)));
    }
}
