package app.view;

import android.graphics.Bitmap;

/**
 * Extends BaseView with an image share callback carrying a Bitmap and a text-only one.
 */
public interface ShareView extends BaseView {
    void showShareImage(String title, String link, String shareText, Bitmap bitmap);
    void showShareText(String title);
}
