/*
 * Wraps a list of category entries under data, which is null until assigned.
 */
package com.appx.core.model;

import java.util.List;

public class AppCategoryResponseModel {
    private List<AppCategoryDataModel> data;

    public List<AppCategoryDataModel> getData() { return data; }
}
