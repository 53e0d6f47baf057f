/*
 * Builds one ExoPlayer bound to the given PlayerView and a quality list, both driven by the
 * Activity's views. playStream is the entry point: it decides the start position, swaps the media
 * item and labels the current quality. The first time a new HLS stream plays, loadVariants fetches
 * and parses its master playlist on a background thread. It then hands the variants to
 * showQualities on the UI thread, which refills qualityAdapter and shows or hides the quality
 * button. currentStream is the shared state that tells a quality switch apart from a new stream,
 * and release must be called once the player is no longer needed.
 */
package adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.HlsQualityModel;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.ui.PlayerView;
import com.life.timecourses.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.download.HlsQualityAdapter;
import app.logging.Logger;

/**
 * The recorded player's ExoPlayer and its quality list: an HLS stream's variants, or a video's files.
 * A pick (SharedClickListener case 28) plays it within the current stream and closes the list through the quality button.
 */
public class PlayerAdapter {
    /**
     * Looks up the three quality views once. qualityButton is held as Object and cast to View
     * wherever it is used.
     */
    public static final class Binding {
        public final Object qualityButton;
        public final RecyclerView qualityList;
        public final TextView qualityText;

        Binding(Activity activity) {
            qualityButton = activity.findViewById(R.id.quality_button);
            qualityList = activity.findViewById(R.id.hls_quality_list);
            qualityText = activity.findViewById(R.id.quality_text);
        }
    }

    public final Activity activity;
    public final SimpleExoPlayer player;
    public final Binding binding;
    /**
     * Built with this adapter, so the list's rows can reach back to the player; its items are
     * replaced only through showQualities.
     */
    public final HlsQualityAdapter qualityAdapter = new HlsQualityAdapter(this);
    /** The stream playing: an HLS master playlist, or a video's first file. */
    public String currentStream;

    public PlayerAdapter(Activity activity, PlayerView view) {
        this.activity = activity;
        binding = new Binding(activity);
        player = new SimpleExoPlayer.Builder(activity).build();
        view.setPlayer(player);
        binding.qualityList.setLayoutManager(new LinearLayoutManager(activity));
        binding.qualityList.setAdapter(qualityAdapter);
        ((View) binding.qualityButton).setOnClickListener(v -> binding.qualityList.setVisibility(
                binding.qualityList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    /**
     * Plays url as part of stream; a new HLS stream's variants fill the quality list. Within the same
     * recorded stream playback goes on from where it was; a live one starts at its live edge.
     */
    public void playStream(String stream, String url, String quality, boolean live) {
        // Evaluated before currentStream is overwritten. For example, switching the same recorded
        // stream from 480p to 720p at 95 s starts the new url at 95000 ms, while a different
        // stream or any live one gets 0.
        long at = stream.equals(currentStream) && !live ? player.getCurrentPosition() : 0;
        // Compares against the previous stream, so variants are fetched once per new stream and
        // only when the url looks like an HLS playlist.
        if (!stream.equals(currentStream) && url.contains(".m3u8")) loadVariants(stream);
        currentStream = stream;
        // Passing the start position here makes the jump part of loading the item, with no
        // separate seek afterwards.
        player.setMediaItem(MediaItem.fromUri(url), at);
        player.prepare();
        player.setPlayWhenReady(true);
        // An empty quality label falls back to the adapter's label for this url.
        binding.qualityText.setText(quality.isEmpty() ? qualityAdapter.qualityOf(url) : quality);
    }

    /** The stream's quality choices. */
    public void showQualities(List<HlsQualityModel> qualities) {
        // Clears and refills the adapter's own list rather than replacing it, then redraws every
        // row.
        qualityAdapter.items.clear();
        qualityAdapter.items.addAll(qualities);
        qualityAdapter.notifyDataSetChanged();
        ((View) binding.qualityButton).setVisibility(qualities.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadVariants(String stream) {
        new Thread(() -> {
            // Starts empty, so a failed fetch or a media (non-master) playlist ends up as an empty
            // list.
            List<HlsQualityModel> qualities = new ArrayList<>();
            // The try-with-resources closes the network stream even when parsing throws.
            try (InputStream in = new URL(stream).openStream()) {
                HlsPlaylist playlist = new HlsPlaylistParser().parse(Uri.parse(stream), in);
                if (playlist instanceof HlsMasterPlaylist)
                    for (HlsMasterPlaylist.Variant variant : ((HlsMasterPlaylist) playlist).variants)
                        qualities.add(new HlsQualityModel(variant.format.height + "p", variant.url.toString()));
            } catch (Exception e) {
                // Any failure is only logged; the empty list is still posted below.
                Logger.log("HLS variants of %s: %s", stream, e.getMessage());
            }
            // Views and the adapter must be touched on the main thread. Posting even after a
            // failure hides the quality button through the empty list.
            activity.runOnUiThread(() -> showQualities(qualities));
        }).start();
    }

    public void release() {
        player.release();
    }
}
