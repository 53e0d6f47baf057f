/*
 * Holds the views of a large screen layout in one of two shapes, told apart by mode. The first
 * constructor sets mode 0 and takes plain widgets such as a ScrollView, a PlayerView and image
 * views; the second sets mode 1 and takes RecyclerViews, a SliderView and a SwipeRefreshLayout in
 * many of the same slots. Each field whose widget differs between the two shapes is declared as
 * Object, so a reader checks mode before casting it. Fields typed as LinearLayout, TextView or
 * RecyclerView keep those types in both modes.
 */
package app.layout.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.utils.SeeMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.smarteist.autoimageslider.SliderView;

public final class MainLayoutViews {
    /**
     * 0 from the first constructor and 1 from the second; no other value is ever set.
     */
    public final int mode;
    public final LinearLayout rootLayout;
    /**
     * ScrollView in mode 0, RecyclerView in mode 1.
     */
    public final Object scrollContainer;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    /**
     * SeeMoreTextView in mode 0; casting it to that type on a mode 1 object throws
     * ClassCastException.
     */
    public final Object descriptionView;
    public final TextView titleView;
    public final LinearLayout sectionFour;
    /**
     * A RecyclerView in both modes, so unlike the Object fields it needs no mode check.
     */
    public final RecyclerView listView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView oldPriceView;
    public final TextView discountView;
    public final TextView ratingView;
    public final LinearLayout footerLayout;
    /**
     * FrameLayout in mode 0.
     */
    public final Object frameView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView authorView;
    public final LinearLayout tagsLayout;
    /**
     * ImageButton in mode 0.
     */
    public final Object shareButton;
    /**
     * RelativeLayout in mode 0.
     */
    public final Object playerContainer;
    /**
     * PlayerView in mode 0, so player calls through this field apply only to that shape.
     */
    public final Object playerView;
    public final TextView durationView;
    /**
     * ImageView in mode 0.
     */
    public final Object imageView;
    /**
     * ConstraintLayout in mode 0.
     */
    public final Object detailsLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout extraLayout;
    public final TextView noteView;
    public final TextView noteLayout;
    public final LinearLayout footerTwoLayout;
    public final TextView countView;
    public final LinearLayout headerTwoLayout;
    /**
     * ImageView in mode 0 and SwipeRefreshLayout in mode 1, so the same field is an image in one
     * shape and a refresh container in the other.
     */
    public final Object sliderView;
    /**
     * TextView in mode 0.
     */
    public final Object bannerView;
    public final LinearLayout sliderLayout;
    /**
     * LinearLayout in mode 0.
     */
    public final Object sliderHolder;
    /**
     * RelativeLayout in mode 0.
     */
    public final Object contentLayout;

    public MainLayoutViews(LinearLayout rootLayout, ScrollView scrollContainer, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, SeeMoreTextView descriptionView, TextView titleView, LinearLayout sectionFour, RecyclerView listView, TextView subtitleView, TextView priceView, TextView oldPriceView, TextView discountView, TextView ratingView, LinearLayout footerLayout, FrameLayout frameView, TextView dateView, TextView timeView, TextView authorView, LinearLayout tagsLayout, ImageButton shareButton, RelativeLayout playerContainer, PlayerView playerView, TextView durationView, ImageView imageView, ConstraintLayout detailsLayout, LinearLayout bottomLayout, LinearLayout extraLayout, TextView noteView, TextView noteLayout, LinearLayout footerTwoLayout, TextView countView, LinearLayout headerTwoLayout, ImageView sliderView, TextView bannerView, LinearLayout sliderLayout, LinearLayout sliderHolder, RelativeLayout contentLayout) {
        // Mode is fixed at 0 rather than passed in, and the parameters follow the field
        // declaration order one for one, so each argument lands in the field at the same position.
        this.mode = 0;
        this.rootLayout = rootLayout;
        this.scrollContainer = scrollContainer;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.sectionFour = sectionFour;
        this.listView = listView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.oldPriceView = oldPriceView;
        this.discountView = discountView;
        this.ratingView = ratingView;
        this.footerLayout = footerLayout;
        this.frameView = frameView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.authorView = authorView;
        this.tagsLayout = tagsLayout;
        this.shareButton = shareButton;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.durationView = durationView;
        this.imageView = imageView;
        this.detailsLayout = detailsLayout;
        this.bottomLayout = bottomLayout;
        this.extraLayout = extraLayout;
        this.noteView = noteView;
        this.noteLayout = noteLayout;
        this.footerTwoLayout = footerTwoLayout;
        this.countView = countView;
        this.headerTwoLayout = headerTwoLayout;
        this.sliderView = sliderView;
        this.bannerView = bannerView;
        this.sliderLayout = sliderLayout;
        this.sliderHolder = sliderHolder;
        this.contentLayout = contentLayout;
    }

    /**
     * In mode 1, most Object fields hold RecyclerViews, including descriptionView, bannerView,
     * frameView, shareButton, contentLayout, playerView, imageView and detailsLayout. sliderHolder
     * holds a bindings.ProgressViews and playerContainer holds a SliderView. Parameter order
     * differs from the other constructor, and runs of adjacent TextView parameters mean a swapped
     * argument still compiles.
     */
    public MainLayoutViews(LinearLayout rootLayout, bindings.ProgressViews sliderHolder, LinearLayout sectionOne, RecyclerView listView, TextView titleView, TextView subtitleView, LinearLayout sectionTwo, RecyclerView scrollContainer, TextView priceView, LinearLayout sectionThree, RecyclerView descriptionView, TextView oldPriceView, TextView discountView, LinearLayout sectionFour, RecyclerView bannerView, TextView ratingView, LinearLayout footerLayout, RecyclerView frameView, TextView dateView, LinearLayout tagsLayout, RecyclerView shareButton, TextView timeView, TextView authorView, SliderView playerContainer, LinearLayout bottomLayout, RecyclerView contentLayout, TextView durationView, LinearLayout extraLayout, LinearLayout footerTwoLayout, RecyclerView playerView, TextView noteView, LinearLayout headerTwoLayout, RecyclerView imageView, TextView noteLayout, SwipeRefreshLayout sliderView, LinearLayout sliderLayout, RecyclerView detailsLayout, TextView countView) {
        // Mode is fixed at 1 rather than passed in; the assignments below follow this
        // constructor's parameter order, not the field declaration order, so compare names rather
        // than positions when adding a view.
        this.mode = 1;
        this.rootLayout = rootLayout;
        this.sliderHolder = sliderHolder;
        this.sectionOne = sectionOne;
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.sectionTwo = sectionTwo;
        this.scrollContainer = scrollContainer;
        this.priceView = priceView;
        this.sectionThree = sectionThree;
        this.descriptionView = descriptionView;
        this.oldPriceView = oldPriceView;
        this.discountView = discountView;
        this.sectionFour = sectionFour;
        this.bannerView = bannerView;
        this.ratingView = ratingView;
        this.footerLayout = footerLayout;
        this.frameView = frameView;
        this.dateView = dateView;
        this.tagsLayout = tagsLayout;
        this.shareButton = shareButton;
        this.timeView = timeView;
        this.authorView = authorView;
        this.playerContainer = playerContainer;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.durationView = durationView;
        this.extraLayout = extraLayout;
        this.footerTwoLayout = footerTwoLayout;
        this.playerView = playerView;
        this.noteView = noteView;
        this.headerTwoLayout = headerTwoLayout;
        this.imageView = imageView;
        this.noteLayout = noteLayout;
        this.sliderView = sliderView;
        this.sliderLayout = sliderLayout;
        this.detailsLayout = detailsLayout;
        this.countView = countView;
    }
}
