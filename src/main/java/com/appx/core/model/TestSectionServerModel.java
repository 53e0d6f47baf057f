/*
 * Holds a test section's id and name, plus its questions field, which is kept as one string.
 */
package com.appx.core.model;

public class TestSectionServerModel {
    private String id;
    private String sectionName;
    private String questions;
    public String getId() { return id; }
    public String getSectionName() { return sectionName; }
    public String getQuestions() { return questions; }
}
