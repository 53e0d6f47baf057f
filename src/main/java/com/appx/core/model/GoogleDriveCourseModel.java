/*
 * Holds one course's id, name, price and exam category as Strings, so the price must be parsed
 * before any arithmetic.
 */
package com.appx.core.model;

public class GoogleDriveCourseModel {
    private String id;
    private String courseName;
    private String price;
    private String examCategory;

    public String getId() { return id; }
    public String getCourseName() { return courseName; }
    public String getPrice() { return price; }
    public String getExamCategory() { return examCategory; }
}
