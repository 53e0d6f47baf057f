/*
 * Describes one test in a series: id, title, parent series id, subjective marker, question URL,
 * free flag, start and end date-times, and two display flags, all strings. TestSubjectiveModel
 * copies id, title and testQuestionUrl from it. The date-times stay raw text, so any time check
 * must parse them first. toString emits the Gson JSON of all the fields, leaving out nulls.
 */
package com.appx.core.model;

public class TestTitleModel {
    private String id;
    private String title;
    private String test_series_id;
    private String subjective;
    private String testQuestionUrl;
    private String freeFlag;
    private String dateTime;
    private String endDateTime;
    private String showResult;
    private String showSectionSelector;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getTest_series_id() { return test_series_id; }
    /** "1" for a subjective paper (an answer sheet is uploaded). */
    public String getSubjective() { return subjective; }
    public String getTestQuestionUrl() { return testQuestionUrl; }
    public String getFreeFlag() { return freeFlag; }
    public String getDateTime() { return dateTime; }
    public String getEndDateTime() { return endDateTime; }
    public String getShowResult() { return showResult; }
    public String getShowSectionSelector() { return showSectionSelector; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
