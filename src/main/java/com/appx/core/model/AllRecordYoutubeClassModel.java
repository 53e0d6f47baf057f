/*
 * Read-only holder of a recorded class's title, file link, save flag and video. With no
 * constructor or setters, the class itself never assigns these fields.
 */
package com.appx.core.model;

public class AllRecordYoutubeClassModel {
    private String title;
    private String file_link;
    private String save_flag;
    /** The class's YouTube video (a link or an id); blank for a material that is a PDF. */
    private String video_id;

    public String getTitle() { return title; }
    public String getFile_link() { return file_link; }
    public String getSave_flag() { return save_flag; }
    public String getVideo_id() { return video_id; }
}
