/*
 * Looks up a drawable by resource id through the activity's resources and shows it in the target
 * ImageView; an unknown id makes getDrawable throw Resources.NotFoundException.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.appx.core.activity.CoreYoutubePlayer2Activity;

public final class ImageResourceHelper {
    public static void setImageFromResource(CoreYoutubePlayer2Activity activity, int resId, ImageView target) {
        Drawable drawable = activity.getResources().getDrawable(resId);
        target.setImageDrawable(drawable);
    }
}
