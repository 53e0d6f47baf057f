/*
 * Wraps a list of PDFNotesDynamicListDataModel entries; getData returns null when the list is
 * absent.
 */
package com.appx.core.model;

import java.util.List;

public class PDFNotesDynamicListResponseModel {
    private List<PDFNotesDynamicListDataModel> data;

    public List<PDFNotesDynamicListDataModel> getData() { return data; }
}
