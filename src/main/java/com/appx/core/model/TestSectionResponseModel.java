/*
 * Wraps a list of TestSectionServerModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class TestSectionResponseModel {
    private List<TestSectionServerModel> data;

    public List<TestSectionServerModel> getData() { return data; }
}
