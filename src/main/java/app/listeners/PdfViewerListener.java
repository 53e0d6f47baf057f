/*
 * One class serves as both the load-complete and the error listener, and type only changes what an
 * error does.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.appx.core.activity.PdfViewerActivity;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.life.timecourses.R;

/** PdfViewerActivity's PDF view listeners: type 1 hears the load complete, type 2 a load error (toasted). */
public final class PdfViewerListener implements OnLoadCompleteListener, OnErrorListener {
    public final PdfViewerActivity activity;
    public final int type;

    public PdfViewerListener(PdfViewerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void loadComplete(int pages) {
        // The spinner is hidden for every type once the document has loaded.
        activity.binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable t) {
        // On error the spinner is hidden for every type, and only type 2 also shows the
        // error_loading_pdf toast.
        activity.binding.progress.setVisibility(View.GONE);
        if (type == 2) Toast.makeText(activity, R.string.error_loading_pdf, Toast.LENGTH_SHORT).show();
    }
}
