/*
 * Stores sixteen different view layouts (ids 0 to 15) and one set of object sources (id 16) in a
 * single type. Each constructor records its layoutId and spreads its seven arguments over seven
 * untyped slots in its own order. The typed getters switch on layoutId to pick and cast the slot
 * that holds the wanted widget, so a slot's meaning depends on which constructor ran. bind()
 * builds layout 15 from five children found under a CardView. get() resolves the seven layout-16
 * sources into a new cache.PageLoader.
 */
package app.layout.binding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.utils.SeeMoreTextView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.life.timecourses.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.concurrent.Executor;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutBinding implements inject.ObjectSource {
    // selects which layout (or which set of providers) the fields below hold
    public final int layoutId;
    /**
     * The slots are typed Object because their content varies by layout. For example, primaryView
     * is a RelativeLayout for layout 0, a CardView for layout 7 and an inject.ObjectSource for
     * layout 16.
     */
    public final Object primaryView;
    public final Object secondaryView;
    public final Object tertiaryView;
    public final Object quaternaryView;
    public final Object quinaryView;
    public final Object senaryView;
    public final Object septenaryView;
    /** The price text of a study card (layout 7), which StudyListAdapter sets. */
    public Object priceView;

    /**
     * Overloads are told apart only by parameter types, so a new layout needs a type sequence that
     * no other constructor has. Layout 0 keeps its arguments in slot order, from primaryView to
     * septenaryView.
     */
    public LayoutBinding(RelativeLayout root, SeeMoreTextView text, ImageView image,
            TextView label, RecyclerView recycler, Button likeCount, bindings.ProgressViews views) {
        layoutId = 0;
        this.primaryView = root;
        this.secondaryView = text;
        this.tertiaryView = image;
        this.quaternaryView = label;
        this.quinaryView = recycler;
        this.senaryView = likeCount;
        this.septenaryView = views;
    }

    /**
     * Layout 1 puts the RelativeLayout, not the LinearLayout root, in primaryView. This is why
     * getLinearLayout reads secondaryView for this id.
     */
    public LayoutBinding(LinearLayout root, TextView text, ImageView image,
            RelativeLayout layout, TextView text2, RecyclerView recycler, bindings.ProgressViews views) {
        layoutId = 1;
        this.secondaryView = root;
        this.quaternaryView = text;
        this.tertiaryView = image;
        this.primaryView = layout;
        this.senaryView = text2;
        this.quinaryView = recycler;
        this.septenaryView = views;
    }

    /**
     * Layout 2 is the only one with three ExtendedFloatingActionButtons, and they land in the
     * secondary, quaternary and quinary slots in argument order.
     */
    public LayoutBinding(RelativeLayout root, ExtendedFloatingActionButton text, ExtendedFloatingActionButton text2,
            ExtendedFloatingActionButton layout, ImageView text3, VerticalPdfViewPager recycler, ProgressBar layout2) {
        layoutId = 2;
        this.primaryView = root;
        this.secondaryView = text;
        this.quaternaryView = text2;
        this.quinaryView = layout;
        this.tertiaryView = text3;
        this.senaryView = recycler;
        this.septenaryView = layout2;
    }

    public LayoutBinding(RelativeLayout root, Toolbar text, TextView image, LinearLayout recycler,
            RecyclerView heading, FrameLayout url, LinearLayout name) {
        layoutId = 3;
        this.primaryView = root;
        this.secondaryView = text;
        this.quaternaryView = image;
        this.tertiaryView = recycler;
        this.quinaryView = heading;
        this.senaryView = url;
        this.septenaryView = name;
    }

    public LayoutBinding(RelativeLayout root, Button text, TextView image, TextView recycler,
            LinearLayout heading, bindings.ProgressViews url, LinearLayout name) {
        layoutId = 4;
        this.primaryView = root;
        this.senaryView = text;
        this.quaternaryView = image;
        this.secondaryView = recycler;
        this.tertiaryView = heading;
        this.septenaryView = url;
        this.quinaryView = name;
    }

    /**
     * Layout 5 mirrors layout 1: its LinearLayout goes to secondaryView and its RelativeLayout to
     * primaryView. These are the two ids that getLinearLayout handles specially.
     */
    public LayoutBinding(LinearLayout image, ImageView root, ImageView text, RelativeLayout image2,
            TextView text2, bindings.ProgressViews layout, YouTubePlayerView recycler) {
        layoutId = 5;
        this.secondaryView = image;
        this.tertiaryView = root;
        this.quinaryView = text;
        this.primaryView = image2;
        this.quaternaryView = text2;
        this.septenaryView = layout;
        this.senaryView = recycler;
    }

    public LayoutBinding(RelativeLayout root, ImageView image2, RelativeLayout image3,
            RecyclerView list, RelativeLayout text, EditText recycler, Button heading) {
        layoutId = 6;
        this.primaryView = root;
        this.tertiaryView = image2;
        this.secondaryView = image3;
        this.quinaryView = list;
        this.quaternaryView = text;
        this.septenaryView = recycler;
        this.senaryView = heading;
    }

    /**
     * Layout 7 carries two CardViews. The first goes to primaryView, which is the one getCardView
     * returns for this id.
     */
    public LayoutBinding(CardView text, CardView root, ImageView image2, TextView image3,
            TextView text2, FrameLayout text3, TextView recycler) {
        layoutId = 7;
        this.primaryView = text;
        this.secondaryView = root;
        this.tertiaryView = image2;
        this.quaternaryView = image3;
        this.quinaryView = text2;
        this.senaryView = text3;
        this.septenaryView = recycler;
    }

    public LayoutBinding(RelativeLayout root, Button button, TextView image,
            TextView text, RecyclerView recycler, SwipeRefreshLayout url, TextView name) {
        layoutId = 8;
        this.primaryView = root;
        this.senaryView = button;
        this.quaternaryView = image;
        this.secondaryView = text;
        this.quinaryView = recycler;
        this.tertiaryView = url;
        this.septenaryView = name;
    }

    public LayoutBinding(LinearLayout root, TextView text, LinearLayout image,
            TextView recycler, OtpTextView heading, TextView url, TextView name) {
        layoutId = 9;
        this.primaryView = root;
        this.quaternaryView = text;
        this.secondaryView = image;
        this.tertiaryView = recycler;
        this.quinaryView = heading;
        this.senaryView = url;
        this.septenaryView = name;
    }

    public LayoutBinding(CardView text, LinearLayout root, TextView image, CardView image2,
            TextView text2, CircularImageView text3, TextView recycler) {
        layoutId = 10;
        this.primaryView = text;
        this.secondaryView = root;
        this.quaternaryView = image;
        this.tertiaryView = image2;
        this.quinaryView = text2;
        this.senaryView = text3;
        this.septenaryView = recycler;
    }

    public LayoutBinding(LinearLayout root, LinearLayout text, ImageView image,
            LinearLayout recycler, TextView heading, TextView url, LinearLayout name) {
        layoutId = 11;
        this.primaryView = root;
        this.secondaryView = text;
        this.tertiaryView = image;
        this.quinaryView = recycler;
        this.quaternaryView = heading;
        this.senaryView = url;
        this.septenaryView = name;
    }

    public LayoutBinding(CardView text, CardView root, TextView image, ImageView image2,
            CardView text2, TextView label, Button recycler) {
        layoutId = 12;
        this.primaryView = text;
        this.secondaryView = root;
        this.quaternaryView = image;
        this.tertiaryView = image2;
        this.quinaryView = text2;
        this.septenaryView = label;
        this.senaryView = recycler;
    }

    public LayoutBinding(LinearLayout text, GifImageView root, Button image,
            TextView image2, LinearLayout text2, ImageView text3, TextView recycler) {
        layoutId = 13;
        this.primaryView = text;
        this.secondaryView = root;
        this.senaryView = image;
        this.quaternaryView = image2;
        this.quinaryView = text2;
        this.tertiaryView = text3;
        this.septenaryView = recycler;
    }

    public LayoutBinding(CardView text, TextView image, TextView root,
            ImageView text2, TextView recycler, TextView heading, TextView url) {
        layoutId = 14;
        this.primaryView = text;
        this.quaternaryView = image;
        this.secondaryView = root;
        this.tertiaryView = text2;
        this.quinaryView = recycler;
        this.senaryView = heading;
        this.septenaryView = url;
    }

    /**
     * bind() passes the same CardView as both the first and the fifth argument, so secondaryView
     * and senaryView hold one object. getCardView's default branch returns it through
     * secondaryView.
     */
    public LayoutBinding(CardView text, TextView image, RelativeLayout root,
            TextView text2, CardView text3, TextView recycler, ImageView heading) {
        layoutId = 15;
        this.secondaryView = text;
        this.quaternaryView = image;
        this.primaryView = root;
        this.quinaryView = text2;
        this.senaryView = text3;
        this.septenaryView = recycler;
        this.tertiaryView = heading;
    }

    /**
     * Layout 16 uses the slots for seven sources instead of views. get() reads them back in slot
     * order, so the argument order here fixes which source feeds each PageLoader constructor
     * argument.
     */
    public LayoutBinding(inject.ObjectSource contextSource, inject.ObjectSource readerSource,
            inject.ObjectSource indexSource, inject.ObjectSource strategySource, inject.ObjectSource executorSource,
            inject.ObjectSource calculatorSource, inject.ObjectSource sizeFinderSource) {
        layoutId = 16;
        this.primaryView = contextSource;
        this.secondaryView = readerSource;
        this.tertiaryView = indexSource;
        this.quaternaryView = strategySource;
        this.quinaryView = executorSource;
        this.senaryView = calculatorSource;
        this.septenaryView = sizeFinderSource;
    }

    /**
     * Looks up five children in turn and stops at the first missing one. id is updated before each
     * lookup, so the exception names that view's resource. root must be a CardView, or the cast
     * throws ClassCastException once the first three lookups succeed.
     */
    public static LayoutBinding bind(View root) {
        // Worked case: if comment and live_chat_layout are found but name is missing, control
        // leaves the third if with id equal to R.id.name. The message then names that resource.
        int id = R.id.comment;
        TextView image = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (image != null) {
            id = R.id.live_chat_layout;
            RelativeLayout text = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (text != null) {
                id = R.id.name;
                TextView recycler = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (recycler != null) {
                    CardView v = (CardView) root;
                    id = R.id.time;
                    TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (timeText != null) {
                        id = R.id.user_image;
                        ImageView url = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (url != null) {
                            // These argument types match only the layout 15 constructor, so every
                            // binding returned here has layoutId 15, with the live-chat
                            // RelativeLayout in primaryView.
                            return new LayoutBinding(v, image, text, recycler, v, timeText, url);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into a readable resource name for the message.
        // Callers receive a NullPointerException rather than a dedicated exception type.
        String idName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * Layouts 1 and 5 keep their LinearLayout in secondaryView, and every other id reads
     * primaryView. For a layout whose primaryView is not a LinearLayout, such as 0
     * (RelativeLayout) or 7 (CardView), the cast throws ClassCastException.
     */
    public LinearLayout getLinearLayout() {
        switch (layoutId) {
            case 1 : {
                return (LinearLayout) secondaryView;
            }
            case 5 : {
                return (LinearLayout) secondaryView;
            }
            case 9 : {
                return (LinearLayout) primaryView;
            }
            case 11 : {
                return (LinearLayout) primaryView;
            }
            default : {
                return (LinearLayout) primaryView;
            }
        }
    }

    /**
     * All five branches read primaryView. That slot holds a RelativeLayout for layouts 0 to 6, 8
     * and 15. For others, such as 7 or 9, the cast throws ClassCastException.
     */
    public RelativeLayout getRelativeLayout() {
        switch (layoutId) {
            case 0 : {
                return (RelativeLayout) primaryView;
            }
            case 2 : {
                return (RelativeLayout) primaryView;
            }
            case 3 : {
                return (RelativeLayout) primaryView;
            }
            case 4 : {
                return (RelativeLayout) primaryView;
            }
            default : {
                return (RelativeLayout) primaryView;
            }
        }
    }

    /**
     * Layouts 7, 10, 12 and 14 keep a CardView in primaryView, and every other id falls back to
     * secondaryView. That slot holds a CardView for 15, but for layout 1 it holds a LinearLayout,
     * so the cast throws ClassCastException.
     */
    public CardView getCardView() {
        switch (layoutId) {
            case 7 : {
                return (CardView) primaryView;
            }
            case 10 : {
                return (CardView) primaryView;
            }
            case 12 : {
                return (CardView) primaryView;
            }
            case 14 : {
                return (CardView) primaryView;
            }
            default : {
                return (CardView) secondaryView;
            }
        }
    }

    /**
     * Only works for layoutId 16: each slot is cast to inject.ObjectSource and asked for its
     * object, in order from primaryView to septenaryView. For view layouts, primaryView holds a
     * widget and the first cast fails. Each call constructs a new cache.PageLoader from freshly
     * fetched objects.
     */
    @Override
    public Object get() {
        // Each cast must match what its source returns, for example quinaryView's source must
        // yield an Executor, or a ClassCastException is thrown at that line.
        Context context = (Context) ((inject.ObjectSource) primaryView).get();
        reader.DocumentReader fileReader = (reader.DocumentReader) ((inject.ObjectSource) secondaryView).get();
        paging.PageIndex pageIndexer = (paging.PageIndex) ((inject.ObjectSource) tertiaryView).get();
        cache.CacheStrategy cacheStrategy = (cache.CacheStrategy) ((inject.ObjectSource) quaternaryView).get();
        Executor executor = (Executor) ((inject.ObjectSource) quinaryView).get();
        calc.PageCalculator pageCalculator = (calc.PageCalculator) ((inject.ObjectSource) senaryView).get();
        sizing.SizeFinder optimalSizeFinder = (sizing.SizeFinder) ((inject.ObjectSource) septenaryView).get();
        return new cache.PageLoader(context, fileReader, pageIndexer, cacheStrategy, executor,
                pageCalculator, optimalSizeFinder);
    }
}
