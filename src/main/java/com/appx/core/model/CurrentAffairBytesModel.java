/*
 * Holds one current-affairs item: image URL, title and description, each exposed by a getter.
 */
package com.appx.core.model;

public class CurrentAffairBytesModel {
    private String imageUrl;
    private String title;
    private String description;
    public String getTitle() { return title; }
    public String getDescription() { return description; }

    public String getImageUrl() { return imageUrl; }
}
