/*
 * Describes one paid course listing: id, name, thumbnail, exam logo, paid flag and price. isPaid
 * is a string here, while OfflineCenterCourseModel keeps its isPaid as an int, so the two flags
 * cannot be compared directly.
 */
package com.appx.core.model;

public class TeacherPaidCourseModel {
    private String id;
    private String courseName;
    private String courseThumbnail;
    private String examLogo;
    private String isPaid;
    private String price;

    public String getId() { return id; }
    public String getCourseName() { return courseName; }
    public String getCourseThumbnail() { return courseThumbnail; }
    public String getExamLogo() { return examLogo; }
    public String getIsPaid() { return isPaid; }
    public String getPrice() { return price; }
}
