/*
 * Pairs a quality label with its URL; both are strings.
 */
package com.appx.core.model;

public class QualityModel {
    private String quality;
    private String url;

    public String getQuality() { return quality; }
    public String getUrl() { return url; }
}
