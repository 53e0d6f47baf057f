package com.appx.core.model;

public class CurrentAffairBytesModel {
    private String imageUrl;

    public String getImageUrl() { return imageUrl; }
}
