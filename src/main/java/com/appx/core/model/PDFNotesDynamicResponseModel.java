/*
 * Wraps a list of PDFNotesDynamicDataModel items; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class PDFNotesDynamicResponseModel {
    private List<PDFNotesDynamicDataModel> data;

    public List<PDFNotesDynamicDataModel> getData() { return data; }
}
