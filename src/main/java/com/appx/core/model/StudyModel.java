/*
 * Describes one study material item: id, title, PDF link, demo PDF, price, and save, free and
 * purchased markers. MaterialResponse lists these items under data. The markers are strings rather
 * than booleans, so callers compare text, and any absent marker reads as null.
 */
package com.appx.core.model;

public class StudyModel {
    private String id;
    private String title;
    private String pdfLink;
    private String saveFlag;
    private String freeStatus;
    private String purchasedStatus;
    private String price;
    private String demoPdf;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPdfLink() { return pdfLink; }
    public String getSaveFlag() { return saveFlag; }
    public String getFreeStatus() { return freeStatus; }
    public String getPurchasedStatus() { return purchasedStatus; }
    public String getPrice() { return price; }
    public String getDemoPdf() { return demoPdf; }
}
