package app.download;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.HlsQualityModel;

import java.util.ArrayList;
import java.util.List;

import adapter.PlayerAdapter;
import com.amplifyframework.devmenu.b_2;

/** The player's quality choices; a tap is b_2 case 28 (plays it on the listener). */
public final class HlsQualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PlayerAdapter listener;
    public final List<HlsQualityModel> items = new ArrayList<>();

    public HlsQualityAdapter(PlayerAdapter listener) {
        this.listener = listener;
    }

    /** The quality name of url among the choices, "Auto" for any other (a master playlist). */
    public String qualityOf(String url) {
        for (HlsQualityModel item : items) if (item.getUrl().equals(url)) return item.getQuality();
        return "Auto";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new Button(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HlsQualityModel quality = items.get(position);
        ((Button) holder.itemView).setText(quality.getQuality());
        holder.itemView.setOnClickListener(new b_2(this, quality));
    }
}
