/*
 * Wraps a list of TestSeriesSubjectDataModel entries; getData returns null when the list is
 * absent.
 */
package com.appx.core.model;

import java.util.List;

public class TestSeriesSubjectResponseModel {
    private List<TestSeriesSubjectDataModel> data;
    public List<TestSeriesSubjectDataModel> getData() { return data; }
}
