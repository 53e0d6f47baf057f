package com.appx.core.model;

public class TestSeriesSubjectDataModel {
    private String subjectid;

    public String getSubjectid() { return subjectid; }
}
