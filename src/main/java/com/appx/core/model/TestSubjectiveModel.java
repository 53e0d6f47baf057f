/*
 * Copies three values out of a TestTitleModel in the constructor. The other title fields, such as
 * the subjective marker and the dates, are not kept. Passing a null argument throws a
 * NullPointerException.
 */
package com.appx.core.model;

/** A subjective (written answer) paper: its answer sheet is uploaded, not marked on the phone. */
public class TestSubjectiveModel {
    private String id;
    private String title;
    private String testQuestionUrl;
    public TestSubjectiveModel(TestTitleModel title) {
        this.id = title.getId(); this.title = title.getTitle(); this.testQuestionUrl = title.getTestQuestionUrl();
    }
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getTestQuestionUrl() { return testQuestionUrl; }
}
