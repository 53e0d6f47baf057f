/*
 * Describes a purchase notice: its PurchaseType, title, id, image and a separate testId. The type
 * holds an enum constant, whose getKey gives the numeric item code.
 */
package com.appx.core.model;

public class PurchaseNotificationModel {
    private PurchaseType type;
    private String title;
    private String id;
    private String testId;
    private String image;

    public PurchaseType getType() { return type; }
    public String getTitle() { return title; }
    public String getId() { return id; }
    public String getTestId() { return testId; }
    public String getImage() { return image; }
}
