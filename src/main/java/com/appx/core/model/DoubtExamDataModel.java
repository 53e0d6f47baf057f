/*
 * Holds an exam's id and name, readable through two getters.
 */
package com.appx.core.model;

public class DoubtExamDataModel {
    private String id;
    private String examName;

    public String getId() { return id; }
    public String getExamName() { return examName; }
}
