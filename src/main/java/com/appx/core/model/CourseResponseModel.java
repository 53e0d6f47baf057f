/*
 * Wraps the list of courses under data; getData returns null if none was set.
 */
package com.appx.core.model;

import java.util.List;

public class CourseResponseModel {
    private List<CourseModel> data;

    public List<CourseModel> getData() { return data; }
}
