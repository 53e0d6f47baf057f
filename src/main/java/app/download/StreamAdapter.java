package app.download;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.QualityModel;

import java.util.List;

/** A live class's streams in the picker: a tap plays that stream. */
public class StreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<QualityModel> links;
    final LiveVideoModel video;
    final LiveVideoHelper helper;

    public StreamAdapter(List<QualityModel> links, LiveVideoModel video, LiveVideoHelper helper) {
        this.links = links;
        this.video = video;
        this.helper = helper;
    }

    /** Whether the links are recorded files (QualityAdapter) rather than live streams. */
    boolean files() {
        return false;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new Button(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QualityModel link = links.get(position);
        Button button = (Button) holder.itemView;
        button.setText(link.getQuality());
        button.setOnClickListener(v -> helper.openVideo(video, link.getUrl(), link.getQuality(), files()));
    }
}
