/*
 * Holds one doubt: id, exam id, asker's name, date-time, text and image, all Strings. Because it
 * implements Serializable and every field is a serializable String, Java serialization can write
 * it whole.
 */
package com.appx.core.model;

import java.io.Serializable;

public class DoubtListDataModel implements Serializable {
    private String id;
    private String examId;
    private String userName;
    private String datetime;
    private String doubt;
    private String image;

    public String getId() { return id; }
    public String getExamId() { return examId; }
    public String getUserName() { return userName; }
    public String getDatetime() { return datetime; }
    public String getDoubt() { return doubt; }
    public String getImage() { return image; }
}
