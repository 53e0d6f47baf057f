// Stand-in for pdfium-android's PdfiumCore (com.shockwave.pdfium), whose native PDFium can't load on this host.
// Only what android-pdf-viewer calls: it opens the PDF with PDFBox, reads its page count and page sizes from the file,
// and draws each page as a plain white page (no text, images, outline or links).
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PdfiumCore {
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Reads the whole file and closes the descriptor at once; pdfium-android keeps it until
        // closeDocument.
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        try (PDDocument document = Loader.loadPDF(data, password == null ? "" : password)) {
            List<SizeF> pages = new ArrayList<>();
            for (PDPage page : document.getPages()) {
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                pages.add(turned ? new SizeF(box.getHeight(), box.getWidth()) : new SizeF(box.getWidth(), box.getHeight()));
            }
            return new PdfDocument(pages);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pages.size();
    }

    /** In pixels at the screen's density, as PDFium gives it. */
    public Size getPageSize(PdfDocument doc, int index) {
        SizeF page = doc.pages.get(index);
        return new Size((int) (page.getWidth() * dpi / 72), (int) (page.getHeight() * dpi / 72));
    }

    public long openPage(PdfDocument doc, int index) {
        // Returns the index itself; pdfium-android returns a native page pointer.
        return index;
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int index, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    /**
     * Frees nothing here; pdfium-android releases the native document and closes its descriptor.
     */
    public void closeDocument(PdfDocument doc) {
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<?> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int index) {
        return Collections.emptyList();
    }

    /** Page coordinates (points, origin bottom left) to the device rect the page is drawn in. */
    public RectF mapRectToDevice(PdfDocument doc, int index, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        SizeF page = doc.pages.get(index);
        // rotate is ignored here, while PDFium applies it when mapping.
        float x = sizeX / page.getWidth(), y = sizeY / page.getHeight();
        return new RectF(startX + coords.left * x, startY + (page.getHeight() - coords.top) * y,
                startX + coords.right * x, startY + (page.getHeight() - coords.bottom) * y);
    }
}
