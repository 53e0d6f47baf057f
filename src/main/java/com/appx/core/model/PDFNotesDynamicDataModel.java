/*
 * Holds one PDF notes item's id, title, price and purchased status. All four are strings, so
 * callers must parse them or compare them as text.
 */
package com.appx.core.model;

public class PDFNotesDynamicDataModel {
    private String id;
    private String title;
    private String price;
    private String purchasedStatus;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getPurchasedStatus() { return purchasedStatus; }
}
