package app.listeners;

import android.widget.Toast;

import app.view.FileDownloadCallback;
import com.appx.core.activity.PdfViewerActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.life.timecourses.R;
import app.logging.Logger;
import pdf.PdfFileSource;

import java.io.File;

/**
 * Download callback for PdfViewerActivity. On success it loads the file into the PDF view; on
 * failure it shows an error toast.
 */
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
        // Both PdfViewerListener instances, types 1 and 2, are attached to the request before a()
        // is called.
        PDFView.b_2 load = pdfView.new b_2(new PdfFileSource(file), null);
        load.b = new PdfViewerListener(pdfViewerActivity, 1);
        load.c = new PdfViewerListener(pdfViewerActivity, 2);
        load.a();
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, R.string.error_loading_pdf, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(int progress, int total) {
    }
}
