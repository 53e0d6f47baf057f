package com.appx.core.model;

public class FreeClassModel {
    private String title;
    public String getTitle() { return title; }
}
