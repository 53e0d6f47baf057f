/*
 * Holds a subject's id and name for a study list.
 */
package com.appx.core.model;

public class YoutubeClassStudyModel {
    private String subjectid;
    private String subject;
    public String getSubject() { return subject; }

    public String getSubjectid() { return subjectid; }
}
