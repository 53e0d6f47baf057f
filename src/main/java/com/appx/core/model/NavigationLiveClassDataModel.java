/*
 * Holds one live class entry's video id, title and date-time, all strings with no setters.
 * toString serializes the entry to JSON through a new Gson instance.
 */
package com.appx.core.model;

public class NavigationLiveClassDataModel {
    private String videoId;
    private String title;
    private String dateTime;

    public String getVideoId() { return videoId; }
    public String getTitle() { return title; }
    public String getDateTime() { return dateTime; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
