/*
 * Download callback for PdfViewerActivity. When a download succeeds, it logs the file's path and
 * loads that file into the activity's PDFView. A failed download shows the error_loading_pdf
 * toast, and progress updates produce no output.
 */
package app.listeners;

import android.widget.Toast;

import app.view.FileDownloadCallback;
import com.appx.core.activity.PdfViewerActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.life.timecourses.R;
import app.logging.Logger;
import com.github.barteksc.pdfviewer.source.FileSource;

import java.io.File;

public class PdfLoadCallback implements FileDownloadCallback {

    public final PdfViewerActivity activity;

    public PdfLoadCallback(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filePath, File file) {
        Logger.log(file.getPath());
        PdfViewerActivity pdfViewerActivity = activity;
        PDFView pdfView = (PDFView) pdfViewerActivity.binding.pdfView;
        // Both PdfViewerListener instances, types 1 and 2, are attached to the request before load()
        // is called.
        PDFView.Configurator load = pdfView.fromSource(new FileSource(file));
        load.onLoad(new PdfViewerListener(pdfViewerActivity, 1));
        load.onError(new PdfViewerListener(pdfViewerActivity, 2));
        // Nothing is rendered until load() runs. The earlier calls only configure the request.
        load.load();
    }

    @Override
    public void onFailure(Exception e) {
        // Shows a fixed string resource in a short toast rather than the exception's message.
        Toast.makeText(activity, R.string.error_loading_pdf, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(int progress, int total) {
    }
}
