/*
 * Holds one feed post's title, description and date-time, with the date-time kept as a String.
 */
package com.appx.core.model;

public class FeedDataModel {
    private String title;
    private String description;
    private String datetime;
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getDatetime() { return datetime; }
}
