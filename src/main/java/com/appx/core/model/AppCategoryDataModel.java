/*
 * Holds one category title, exposed through a single getter.
 */
package com.appx.core.model;

public class AppCategoryDataModel {
    private String title;
    public String getTitle() { return title; }
}
