/*
 * Lists a live class's stream links by quality name in the shared picker, and plays a tapped one
 * through LiveVideoHelper.openVideo with its URL and quality. QualityAdapter reuses this path and
 * overrides only files(), which becomes openVideo's fromFile flag.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.QualityModel;

import java.util.List;

/** A live class's streams in the picker: a tap plays that stream. */
public class StreamAdapter extends RowsAdapter<QualityModel> {
    final LiveVideoModel video;
    final LiveVideoHelper helper;

    public StreamAdapter(List<QualityModel> links, LiveVideoModel video, LiveVideoHelper helper) {
        super(link -> new String[]{link.getQuality()}, null);
        // show runs before video and helper are set. It only copies the list and notifies, and the
        // two fields are read only on bind and tap.
        show(links);
        this.video = video;
        this.helper = helper;
    }

    /** Whether the links are recorded files (QualityAdapter) rather than live streams. */
    boolean files() {
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        QualityModel link = items.get(position);
        // files() is called at tap time, so a subclass override applies, e.g. a QualityAdapter row
        // passes true.
        holder.itemView.setOnClickListener(v -> helper.openVideo(video, link.getUrl(), link.getQuality(), files()));
    }
}
