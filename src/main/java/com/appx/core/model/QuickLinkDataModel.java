/*
 * Holds a quick link's display title and target URL.
 */
package com.appx.core.model;

public class QuickLinkDataModel {
    private String title;
    private String url;
    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
