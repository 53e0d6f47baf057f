package com.appx.core.model;

public class AllRecordYoutubeClassModel {
    private String title;
    private String file_link;
    private String save_flag;

    public String getTitle() { return title; }
    public String getFile_link() { return file_link; }
    public String getSave_flag() { return save_flag; }
}
