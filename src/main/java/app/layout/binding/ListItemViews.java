/*
 * Groups twenty views of a list item layout into one final object. Each of the three constructors
 * takes a different mix of widget types, and every field whose widget type differs between them is
 * declared as Object. No field records which constructor was used, so code reading an Object field
 * must already know which layout built the object before casting it; a wrong cast throws
 * ClassCastException.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListItemViews {
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * A TextView from the first constructor and an ImageView from the other two; progressView
     * varies the same way.
     */
    public final Object ratingView;
    public final LinearLayout footerLayout;
    public final Object progressView;
    /**
     * A TextView, a CardView or a NestedScrollView, following constructor order.
     */
    public final Object badgeView;
    public final TextView dateView;
    public final LinearLayout contentLayout;
    public final TextView durationView;
    public final TextView priceView;
    public final TextView statusView;
    public final TextView countView;
    public final TextView descriptionView;
    /**
     * A TextView from the first two constructors and a SwipeRefreshLayout from the third, so
     * casting it to TextView fails on an object built by the third.
     */
    public final Object extraView;
    /**
     * A TextView, a CardView or a RelativeLayout, following constructor order.
     */
    public final Object iconView;
    /**
     * A TextView, a plain View or a RecyclerView, following constructor order.
     */
    public final Object shareView;
    public final LinearLayout actionLayout;
    /**
     * headerLayout and thumbnailLayout are LinearLayouts from the first two constructors; the
     * third passes a RelativeLayout and an ImageButton.
     */
    public final Object headerLayout;
    public final Object thumbnailLayout;

    /**
     * Takes only LinearLayout and TextView arguments, so every Object field it fills can be cast
     * to one of those two types.
     */
    public ListItemViews(LinearLayout container, TextView titleView, TextView subtitleView, TextView dateView, LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout actionLayout, LinearLayout headerLayout, LinearLayout thumbnailLayout, TextView durationView, TextView priceView, TextView statusView, TextView countView, TextView descriptionView, TextView extraView, TextView iconView, TextView badgeView, TextView ratingView, TextView progressView, TextView shareView) {
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.headerLayout = headerLayout;
        this.thumbnailLayout = thumbnailLayout;
        this.durationView = durationView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.countView = countView;
        this.descriptionView = descriptionView;
        this.extraView = extraView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.ratingView = ratingView;
        this.progressView = progressView;
        this.shareView = shareView;
    }

    /**
     * Parameters follow neither the field order nor the first constructor's order, and several
     * TextView and LinearLayout parameters sit in a row, so a swapped pair of the same type still
     * compiles and lands in the wrong fields.
     */
    public ListItemViews(CardView iconView, LinearLayout container, TextView titleView, TextView subtitleView, ImageView ratingView, ImageView progressView, CardView badgeView, TextView dateView, TextView durationView, TextView priceView, TextView statusView, LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout actionLayout, View shareView, TextView countView, TextView descriptionView, LinearLayout headerLayout, TextView extraView, LinearLayout thumbnailLayout) {
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.ratingView = ratingView;
        this.progressView = progressView;
        this.badgeView = badgeView;
        this.dateView = dateView;
        this.durationView = durationView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.shareView = shareView;
        this.countView = countView;
        this.descriptionView = descriptionView;
        this.headerLayout = headerLayout;
        this.extraView = extraView;
        this.thumbnailLayout = thumbnailLayout;
    }

    /**
     * Starts with iconView as the first constructor does not; match arguments by name, since the
     * mixed layout and text types make positions easy to confuse.
     */
    public ListItemViews(RelativeLayout iconView, LinearLayout container, TextView titleView, TextView subtitleView, TextView dateView, LinearLayout contentLayout, TextView durationView, NestedScrollView badgeView, ImageView ratingView, RelativeLayout headerLayout, TextView priceView, LinearLayout footerLayout, TextView statusView, ImageView progressView, TextView countView, ImageButton thumbnailLayout, LinearLayout actionLayout, TextView descriptionView, SwipeRefreshLayout extraView, RecyclerView shareView) {
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.contentLayout = contentLayout;
        this.durationView = durationView;
        this.badgeView = badgeView;
        this.ratingView = ratingView;
        this.headerLayout = headerLayout;
        this.priceView = priceView;
        this.footerLayout = footerLayout;
        this.statusView = statusView;
        this.progressView = progressView;
        this.countView = countView;
        this.thumbnailLayout = thumbnailLayout;
        this.actionLayout = actionLayout;
        this.descriptionView = descriptionView;
        this.extraView = extraView;
        this.shareView = shareView;
    }
}
