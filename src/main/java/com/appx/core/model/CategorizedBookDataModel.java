/*
 * Holds a book category's id and category name, both read-only.
 */
package com.appx.core.model;

public class CategorizedBookDataModel {
    private String id, category;
    public String getId() { return id; }
    public String getCategory() { return category; }
}
