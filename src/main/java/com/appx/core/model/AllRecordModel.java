/*
 * Holds one record's id, title and file link, set once by the constructor, plus a quiz title id
 * that only the setter fills. toString writes all four fields as Gson JSON.
 */
package com.appx.core.model;

public class AllRecordModel {
    private String id;
    private String title;
    private String fileLink;
    private String quizTitleId;

    public AllRecordModel(String id, String title, String fileLink) {
        this.id = id; this.title = title; this.fileLink = fileLink;
    }
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getFileLink() { return fileLink; }
    public String getQuizTitleId() { return quizTitleId; }
    public void setQuizTitleId(String quizTitleId) { this.quizTitleId = quizTitleId; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
