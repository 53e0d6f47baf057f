package com.appx.core.model;

public class AppCategoryDataModel {
    private String id;
    private String title;
    public String getId() { return id; }
    public String getTitle() { return title; }
}
