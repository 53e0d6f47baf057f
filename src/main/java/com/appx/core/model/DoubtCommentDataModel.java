/*
 * Holds one comment on a doubt: id, image, text, the author's id and name, and a date-time kept as
 * a String, so ordering by time needs parsing first.
 */
package com.appx.core.model;

public class DoubtCommentDataModel {
    private String id;
    private String image;
    private String comment;
    private String userId;
    private String userName;
    private String datetime;

    public String getId() { return id; }
    public String getImage() { return image; }
    public String getComment() { return comment; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getDatetime() { return datetime; }
}
