/*
 * Wraps the faculty list under data; getData returns null if unset.
 */
package com.appx.core.model;

import java.util.List;

public class FacultyResponseModel {
    private List<FacultyDataModel> data;

    public List<FacultyDataModel> getData() { return data; }
}
