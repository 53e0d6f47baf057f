package com.appx.core.model;

public class GoogleDriveCourseModel {
    private String id;

    public String getId() { return id; }
}
