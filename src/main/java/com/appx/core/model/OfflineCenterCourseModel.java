/*
 * Describes one course offered at an offline center: id, name, price, five feature lines, two
 * images, paid and EMI markers, and a live class count. Most values are strings kept as received.
 * isPaid and liveClassCount are ints and default to 0 when missing. The attached book reuses the
 * CourseModel.Addon shape.
 */
package com.appx.core.model;

public class OfflineCenterCourseModel {
    private String id;
    private String courseName;
    private String price;
    private CourseModel.Addon book;
    /**
     * The five feature lines are separate fields, not a list, and any of them may be null, so each
     * needs its own check before display.
     */
    private String courseFeature1;
    private String courseFeature2;
    private String courseFeature3;
    private String courseFeature4;
    private String courseFeature5;
    private String courseThumbnail;
    private String smallCourseLogo;
    private int isPaid;
    private String emiEnabled;
    private int liveClassCount;

    public String getId() { return id; }
    public String getCourseName() { return courseName; }
    public String getPrice() { return price; }
    public CourseModel.Addon getBook() { return book; }
    public String getCourseFeature1() { return courseFeature1; }
    public String getCourseFeature2() { return courseFeature2; }
    public String getCourseFeature3() { return courseFeature3; }
    public String getCourseFeature4() { return courseFeature4; }
    public String getCourseFeature5() { return courseFeature5; }
    public String getCourseThumbnail() { return courseThumbnail; }
    public String getSmallCourseLogo() { return smallCourseLogo; }
    public int getIsPaid() { return isPaid; }
    public String getEmiEnabled() { return emiEnabled; }
    public int getLiveClassCount() { return liveClassCount; }
}
