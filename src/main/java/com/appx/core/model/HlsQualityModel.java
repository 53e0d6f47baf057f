/*
 * Pairs a quality label with its stream URL. The constructor takes the quality first, as in new
 * HlsQualityModel("720p", url).
 */
package com.appx.core.model;

public class HlsQualityModel {
    private String url;
    private String quality;

    public HlsQualityModel(String quality, String url) { this.quality = quality; this.url = url; }
    public String getUrl() { return url; }
    public String getQuality() { return quality; }
}
