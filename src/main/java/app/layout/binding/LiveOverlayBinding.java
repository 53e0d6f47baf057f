/*
 * Finds the overlay's layout, title, options container and continue button once in the
 * constructor, searching only below the given root, so an id absent there leaves that field null.
 */
package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.life.timecourses.R;

/** The first choice on a live screen (layout live_overlay): its options, or continue. */
public final class LiveOverlayBinding {
    public final RelativeLayout overlayLayout;
    public final TextView title;
    public final LinearLayout options;
    public final Button continueButton;

    public LiveOverlayBinding(View root) {
        overlayLayout = root.findViewById(R.id.overlay_layout);
        title = root.findViewById(R.id.overlay_title);
        options = root.findViewById(R.id.overlay_options);
        continueButton = root.findViewById(R.id.overlay_continue);
    }
}
