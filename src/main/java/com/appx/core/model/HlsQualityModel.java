package com.appx.core.model;

public class HlsQualityModel {
    private String url;

    public String getUrl() { return url; }
}
