/*
 * Wraps the instructor list under data; getData returns null when unset.
 */
package com.appx.core.model;

import java.util.List;

public class InstructorResponseModel {
    private List<InstructorDataItem> data;

    public List<InstructorDataItem> getData() { return data; }
}
