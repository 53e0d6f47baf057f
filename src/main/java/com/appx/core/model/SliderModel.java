package com.appx.core.model;

public class SliderModel {
    private String id;
    private String title;
    private String image;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getImage() { return image; }
}
