/*
 * Pairs a free class's title with its video id, both read-only.
 */
package com.appx.core.model;

public class FreeClassModel {
    private String title;
    private String videoId;
    public String getTitle() { return title; }
    public String getVideoId() { return videoId; }
}
