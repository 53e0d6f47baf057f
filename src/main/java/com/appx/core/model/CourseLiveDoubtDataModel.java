/*
 * Keeps three independent lists of course, subject and topic strings; nothing links an entry in
 * one list to an entry in another.
 */
package com.appx.core.model;

import java.util.List;

/** The choices of the live-doubt form. */
public class CourseLiveDoubtDataModel {
    private List<String> course;
    private List<String> subject;
    private List<String> topic;

    public List<String> getCourse() { return course; }
    public List<String> getSubject() { return subject; }
    public List<String> getTopic() { return topic; }
}
