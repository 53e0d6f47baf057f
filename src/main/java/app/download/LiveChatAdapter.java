/*
 * Renders chat messages into item_live_chat rows, reading each row's text views through a
 * LayoutBinding made once per holder. Rows come from shown(): the base reads comments and the
 * Items subclass reads items, so one bind path serves both player screens. Entries are cast to
 * LiveChatModel on bind, so only such objects may be put in either list.
 */
package app.download;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.LiveChatModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.layout.binding.LayoutBinding;

/** A live chat's messages (or pinned messages), one item_live_chat row each (LayoutBinding.bind). */
public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.Holder> {
    /** What LivePlayer1Activity shows; its listeners set it. */
    public List comments = new ArrayList();

    /**
     * The overridable source of rows. getItemCount and onBindViewHolder both go through it, so the
     * count and the bound items always come from the same list.
     */
    List shown() {
        return comments;
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LiveChatModel message = (LiveChatModel) shown().get(position);
        // layout 15: quinaryView the name, quaternaryView the comment, septenaryView the time
        ((TextView) holder.binding.quinaryView).setText(message.getUserName());
        ((TextView) holder.binding.quaternaryView).setText(message.getComment());
        // A missing time shows blank. Otherwise the epoch milliseconds render on a 12-hour clock
        // with AM/PM in the device's time zone, e.g. 13:05 shows as 01:05 PM.
        Long postedAt = message.getPostedAt();
        ((TextView) holder.binding.septenaryView).setText(postedAt == null ? "" : DateFormat.format("hh:mm a", postedAt));
    }

    /** LivePlayer2Activity's chat: its listeners set "items". */
    public static final class Items extends LiveChatAdapter {
        public List items = new ArrayList();

        @Override
        List shown() {
            return items;
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final LayoutBinding binding;

        Holder(View row) {
            super(row);
            // Bound once when the holder is made, so each bind only sets text.
            binding = LayoutBinding.bind(row);
        }
    }
}
