/*
 * Lists live classes in element_live_class rows with title and date-time text, and gives each row
 * a SharedClickListener carrying this adapter and the row's model. One LivePlayer2Activity intent
 * is built at construction and kept with the activity as public fields, so every tap can reach
 * that same intent. items is public and filled by the owning screen, which must notify after
 * changing it.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.LivePlayer2Activity;
import com.appx.core.model.NavigationLiveClassDataModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import com.amplifyframework.devmenu.SharedClickListener;

/** The live-class list; a tap opens the class on the YouTube live screen (SharedClickListener case 25, one shared intent). */
public final class NavigationLiveClassAdapter extends RecyclerView.Adapter<NavigationLiveClassAdapter.Holder> {
    public final Activity activity;
    public final Intent intent;
    public List<NavigationLiveClassDataModel> items = new ArrayList<>();

    public NavigationLiveClassAdapter(Activity activity) {
        this.activity = activity;
        // Created once. Since the same Intent object is shared by all taps, extras put on it for
        // one class stay there for the next unless overwritten.
        this.intent = new Intent(activity, LivePlayer2Activity.class);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_live_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NavigationLiveClassDataModel model = items.get(position);
        holder.title.setText(model.getTitle());
        holder.time.setText(model.getDateTime());
        // A fresh listener per bind keeps the click tied to the model now at this position after
        // recycling.
        holder.itemView.setOnClickListener(new SharedClickListener(this, model));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title, time;

        Holder(View row) {
            super(row);
            title = row.findViewById(R.id.live_class_title);
            time = row.findViewById(R.id.live_class_time);
        }
    }
}
