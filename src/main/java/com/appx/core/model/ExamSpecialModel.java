/*
 * Holds an item's title, date and time, and view count, with the count kept as text.
 */
package com.appx.core.model;

public class ExamSpecialModel {
    private String title;
    private String dateAndTime;
    private String views;

    public String getTitle() { return title; }
    public String getDateAndTime() { return dateAndTime; }
    public String getViews() { return views; }
}
