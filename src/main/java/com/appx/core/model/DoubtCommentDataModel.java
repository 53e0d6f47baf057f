package com.appx.core.model;

public class DoubtCommentDataModel {
    private String id;
    private String image;

    public String getId() { return id; }
    public String getImage() { return image; }
}
