// Stand-in for pdfium-android's PdfDocument (com.shockwave.pdfium): an opened PDF, as its page sizes in points.
package com.shockwave.pdfium;

import android.graphics.RectF;

import com.shockwave.pdfium.util.SizeF;

import java.util.List;

public class PdfDocument {
    /**
     * Page sizes in points; pdfium-android's PdfDocument holds native document and page pointers
     * instead.
     */
    final List<SizeF> pages;

    PdfDocument(List<SizeF> pages) {
        this.pages = pages;
    }

    /** The document's metadata, which the viewer only hands on. */
    public static class Meta {
    }

    /** A link on a page (the stand-in finds none). */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
