/*
 * Wraps a list of TeacherPaidCourseModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class TeacherPaidCourseResponseModel {
    private List<TeacherPaidCourseModel> data;

    public List<TeacherPaidCourseModel> getData() { return data; }
}
