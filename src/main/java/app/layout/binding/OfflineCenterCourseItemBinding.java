/*
 * Holds the views of one offline-center course card. The adapter finds each view and passes it in,
 * and the binding only keeps the references. All fields are public and final, so callers read
 * views directly and the set of views cannot change once the holder is built.
 */
package app.layout.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The views of offline_center_course_item, looked up by OfflineCenterCoursesAdapter. */
public final class OfflineCenterCourseItemBinding {
    public final LinearLayout root;
    public final TextView enrollButton, emiLabel, feature1, feature2, feature3, feature4, feature5, name, shareText, viewDetails;
    public final CardView courseCard;
    public final ImageView examLogo, liveIcon, liveTag, thumbnail;
    public final ImageButton shareButton;
    public final LinearLayout shareLayout;

    /**
     * The parameters come in a different order from the field declarations. A positional call must
     * follow this list, and because most parameters are TextViews or ImageViews, two swapped
     * arguments still compile.
     */
    public OfflineCenterCourseItemBinding(LinearLayout root, TextView enrollButton, CardView courseCard, TextView emiLabel,
                                          ImageView examLogo, TextView feature1, TextView feature2, TextView feature3,
                                          TextView feature4, TextView feature5, ImageView liveIcon, ImageView liveTag,
                                          TextView name, ImageButton shareButton, LinearLayout shareLayout, TextView shareText,
                                          ImageView thumbnail, TextView viewDetails) {
        this.root = root;
        this.enrollButton = enrollButton;
        this.courseCard = courseCard;
        this.emiLabel = emiLabel;
        this.examLogo = examLogo;
        this.feature1 = feature1;
        this.feature2 = feature2;
        this.feature3 = feature3;
        this.feature4 = feature4;
        this.feature5 = feature5;
        this.liveIcon = liveIcon;
        this.liveTag = liveTag;
        this.name = name;
        this.shareButton = shareButton;
        this.shareLayout = shareLayout;
        this.shareText = shareText;
        this.thumbnail = thumbnail;
        this.viewDetails = viewDetails;
    }
}
