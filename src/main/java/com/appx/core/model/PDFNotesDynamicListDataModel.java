/*
 * Holds the title and PDF link of one entry in a notes list.
 */
package com.appx.core.model;

public class PDFNotesDynamicListDataModel {
    private String title;
    private String pdfLink;

    public String getTitle() { return title; }
    public String getPdfLink() { return pdfLink; }
}
