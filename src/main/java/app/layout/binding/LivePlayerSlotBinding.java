/*
 * Finds the slot picker's container, list and empty-state text once in the constructor, searching
 * only below the given root, and keeps them in final fields.
 */
package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.life.timecourses.R;

/** The class picker of the live chat screen (layout live_player_slots). */
public final class LivePlayerSlotBinding {
    public final RelativeLayout slotLayout;
    public final LinearLayout slotList;
    public final TextView emptyText;

    public LivePlayerSlotBinding(View root) {
        slotLayout = root.findViewById(R.id.slot_layout);
        slotList = root.findViewById(R.id.slot_list);
        emptyText = root.findViewById(R.id.slot_empty);
    }
}
