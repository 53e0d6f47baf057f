package com.appx.core.model;

public class ProductDataItem {
    private String title;
    public String getTitle() { return title; }
}
