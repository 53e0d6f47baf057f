/*
 * Holds one job notice's title, link and date, with the date kept as a plain String.
 */
package com.appx.core.model;

public class JobNotification {
    private String title;
    private String link;
    private String date;
    public String getDate() { return date; }

    public String getTitle() { return title; }
    public String getLink() { return link; }
}
