/*
 * Holds one exam category name, exposed through a single getter.
 */
package com.appx.core.model;

public class CourseCategoryItem {
    private String examCategory;

    public String getExamCategory() { return examCategory; }
}
