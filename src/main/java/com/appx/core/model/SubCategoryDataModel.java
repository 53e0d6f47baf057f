/*
 * Holds a subcategory's id and name, both declared on one line.
 */
package com.appx.core.model;

public class SubCategoryDataModel {
    private String id, subcategory;
    public String getId() { return id; }
    public String getSubcategory() { return subcategory; }
}
