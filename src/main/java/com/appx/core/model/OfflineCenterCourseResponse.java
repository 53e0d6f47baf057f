/*
 * Wraps a list of OfflineCenterCourseModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class OfflineCenterCourseResponse {
    private List<OfflineCenterCourseModel> data;

    public List<OfflineCenterCourseModel> getData() { return data; }
}
