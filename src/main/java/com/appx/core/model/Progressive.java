/*
 * Keeps a file's quality label, URL and pixel size. width has no getter, so callers can read only
 * height from it.
 */
package com.appx.core.model;

/** One file of a Vimeo config's request.files.progressive list. */
public class Progressive {
    private String quality;
    private String url;
    private int width;
    private int height;

    public String getQuality() { return quality; }
    public String getUrl() { return url; }
    public int getHeight() { return height; }
}
