/*
 * Collects the views of a video screen in one of two shapes, one per constructor. The first takes
 * plain widgets, mostly TextViews, ImageViews and RelativeLayouts plus a TextInputEditText and a
 * SwipeRefreshLayout. The second adds a PlayerView, a QualitySelectionSpinner, a CircleImageView
 * and objects of the ProfileHeaderViews, QuestionViews, ChapterViews, NoteViews, ControlViews and
 * ProgressViews types. Each field whose type differs between the two is declared as Object, and no
 * field records which constructor ran, so a caller must know the shape before casting.
 */
package app.layout.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.utils.quality_selection.QualitySelectionSpinner;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VideoPlayerViews {
    public final LinearLayout toolbarLayout;
    /**
     * TextView from the first constructor, ProfileHeaderViews from the second.
     */
    public final Object headerView;
    /**
     * TextInputEditText from the first constructor, CircleImageView from the second.
     */
    public final Object avatarView;
    public final TextView nameView;
    /**
     * SwipeRefreshLayout first, ImageButton second; deleteButton below is a TextView first and an
     * ImageButton second.
     */
    public final Object editButton;
    public final Object deleteButton;
    public final RelativeLayout topLayout;
    /**
     * infoLayout, tagsLayout, controlsLayout and captionLayout are TextViews from the first
     * constructor and LinearLayouts from the second.
     */
    public final Object infoLayout;
    public final ImageView thumbView;
    public final TextView titleView;
    public final Object tagsLayout;
    /**
     * RelativeLayout first, QuestionViews second.
     */
    public final Object qualityLayout;
    /**
     * TextView first, ChapterViews second; speedView is likewise a TextView first and a NoteViews
     * second.
     */
    public final Object settingsView;
    public final TextView durationView;
    public final Object controlsLayout;
    public final Object speedView;
    public final Object captionLayout;
    public final RelativeLayout bottomLayout;
    /**
     * TextView first, QualitySelectionSpinner second.
     */
    public final Object spinnerView;
    public final ImageView coverView;
    public final Button actionButton;
    /**
     * An ImageView from the first constructor; only the second stores a PlayerView here, so player
     * calls need that shape.
     */
    public final Object playerView;
    public final RelativeLayout contentLayout;
    public final TextView countView;
    /**
     * ImageView first, bindings.ProgressViews second.
     */
    public final Object refreshView;
    public final TextView labelView;
    /**
     * ImageView first, Button second; extraView is a RelativeLayout first and a ControlViews
     * second.
     */
    public final Object extraButton;
    public final Object extraView;

    /**
     * Arguments come in a different order from the field declarations, with long runs of TextView
     * and ImageView parameters, so a swapped pair still compiles and stores views in the wrong
     * fields.
     */
    public VideoPlayerViews(RelativeLayout topLayout, TextView nameView, TextView titleView, RelativeLayout bottomLayout, TextView durationView, TextView countView, TextView labelView, TextView infoLayout, TextView tagsLayout, TextView controlsLayout, LinearLayout toolbarLayout, TextView captionLayout, TextView headerView, RelativeLayout contentLayout, TextInputEditText avatarView, SwipeRefreshLayout editButton, Button actionButton, TextView deleteButton, RelativeLayout qualityLayout, TextView settingsView, TextView speedView, TextView spinnerView, ImageView thumbView, ImageView coverView, ImageView extraButton, ImageView playerView, ImageView refreshView, RelativeLayout extraView) {
        this.topLayout = topLayout;
        this.nameView = nameView;
        this.titleView = titleView;
        this.bottomLayout = bottomLayout;
        this.durationView = durationView;
        this.countView = countView;
        this.labelView = labelView;
        this.infoLayout = infoLayout;
        this.tagsLayout = tagsLayout;
        this.controlsLayout = controlsLayout;
        this.toolbarLayout = toolbarLayout;
        this.captionLayout = captionLayout;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.editButton = editButton;
        this.actionButton = actionButton;
        this.deleteButton = deleteButton;
        this.qualityLayout = qualityLayout;
        this.settingsView = settingsView;
        this.speedView = speedView;
        this.spinnerView = spinnerView;
        this.thumbView = thumbView;
        this.coverView = coverView;
        this.extraButton = extraButton;
        this.playerView = playerView;
        this.refreshView = refreshView;
        this.extraView = extraView;
    }

    /**
     * Parameters follow the field declaration order one for one, so each argument lands in the
     * field at the same position.
     */
    public VideoPlayerViews(LinearLayout toolbarLayout, ProfileHeaderViews headerView, CircleImageView avatarView, TextView nameView, ImageButton editButton, ImageButton deleteButton, RelativeLayout topLayout, LinearLayout infoLayout, ImageView thumbView, TextView titleView, LinearLayout tagsLayout, QuestionViews qualityLayout, ChapterViews settingsView, TextView durationView, LinearLayout controlsLayout, NoteViews speedView, LinearLayout captionLayout, RelativeLayout bottomLayout, QualitySelectionSpinner spinnerView, ImageView coverView, Button actionButton, PlayerView playerView, RelativeLayout contentLayout, TextView countView, bindings.ProgressViews refreshView, TextView labelView, Button extraButton, ControlViews extraView) {
        this.toolbarLayout = toolbarLayout;
        this.headerView = headerView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.topLayout = topLayout;
        this.infoLayout = infoLayout;
        this.thumbView = thumbView;
        this.titleView = titleView;
        this.tagsLayout = tagsLayout;
        this.qualityLayout = qualityLayout;
        this.settingsView = settingsView;
        this.durationView = durationView;
        this.controlsLayout = controlsLayout;
        this.speedView = speedView;
        this.captionLayout = captionLayout;
        this.bottomLayout = bottomLayout;
        this.spinnerView = spinnerView;
        this.coverView = coverView;
        this.actionButton = actionButton;
        this.playerView = playerView;
        this.contentLayout = contentLayout;
        this.countView = countView;
        this.refreshView = refreshView;
        this.labelView = labelView;
        this.extraButton = extraButton;
        this.extraView = extraView;
    }
}
