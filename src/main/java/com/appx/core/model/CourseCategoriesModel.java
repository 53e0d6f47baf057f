/*
 * Wraps a list of category items; toString serializes the whole list to JSON with Gson.
 */
package com.appx.core.model;

import java.util.List;

public class CourseCategoriesModel {
    private List<CourseCategoryItem> data;

    public List<CourseCategoryItem> getData() { return data; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
