package com.appx.core.model;

public class NavigationLiveClassDataModel {
    private String videoId;
    private String title;

    public String getVideoId() { return videoId; }
    public String getTitle() { return title; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
