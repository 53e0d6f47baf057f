/*
 * Static helpers that hand an image address to Glide for a view, and turn a relative API image
 * path into a full address.
 */
package app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.life.timecourses.R;

/** Loads images into views through Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** For a binding that keeps its image view as Object (ListItemViews.progressView). */
    public static void load(Context context, Object view, String url) {
        // view must be an ImageView, or the cast throws ClassCastException.
        load(context, (ImageView) view, url);
    }

    /** An image link as the API gives it: absolute as is, relative against the API's base URL. */
    public static String resolveUrl(String link) {
        // Any link starting with "http", "https" included, is kept as is; "img/a.png" gets the
        // base URL string put in front.
        return link.startsWith("http") ? link : AppUtils.getString(R.string.api_base_url) + link;
    }
}
