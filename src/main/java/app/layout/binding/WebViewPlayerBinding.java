/*
 * Inflates the web-view player layout and finds its views once, so the player screen reads them
 * from final fields. The constructor is private, so inflate is the only way to get an instance,
 * and each call builds a fresh view tree.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.life.timecourses.R;

/** The views of activity_web_view_player (WebViewPlayerActivity). */
public final class WebViewPlayerBinding {
    public final View root, details;
    public final FrameLayout playerFrame;
    public final WebView webView;
    public final ImageView fullscreenOverlay;
    public final TextView titleText, attachmentText;
    public final Button rotateButton, fullscreenButton, quizButton, downloadLowButton, downloadHighButton, galleryButton, fileButton;

    /**
     * root is kept as given, and every other field is found below it. An id missing from the
     * layout leaves that field null.
     */
    private WebViewPlayerBinding(View root) {
        this.root = root;
        details = root.findViewById(R.id.details);
        playerFrame = root.findViewById(R.id.player_frame);
        webView = root.findViewById(R.id.web_player);
        fullscreenOverlay = root.findViewById(R.id.fullscreen_overlay);
        titleText = root.findViewById(R.id.web_title);
        attachmentText = root.findViewById(R.id.attachment_text);
        rotateButton = root.findViewById(R.id.rotate_button);
        fullscreenButton = root.findViewById(R.id.fullscreen_button);
        quizButton = root.findViewById(R.id.quiz_button);
        downloadLowButton = root.findViewById(R.id.download_low_button);
        downloadHighButton = root.findViewById(R.id.download_high_button);
        galleryButton = root.findViewById(R.id.gallery_button);
        fileButton = root.findViewById(R.id.file_button);
    }

    public static WebViewPlayerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back unattached and the root's
        // layout_ attributes have no parent to apply to. The caller must place binding.root
        // itself, for example with setContentView.
        return new WebViewPlayerBinding(inflater.inflate(R.layout.activity_web_view_player, null, false));
    }
}
