/*
 * Wraps a list of SubCategoryDataModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class SubCategoryResponseModel {
    private List<SubCategoryDataModel> data;

    public List<SubCategoryDataModel> getData() { return data; }
}
