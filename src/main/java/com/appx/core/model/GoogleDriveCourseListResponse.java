/*
 * Wraps the list of courses under data, which is null if unset.
 */
package com.appx.core.model;

import java.util.List;

public class GoogleDriveCourseListResponse {
    private List<GoogleDriveCourseModel> data;

    public List<GoogleDriveCourseModel> getData() { return data; }
}
