/*
 * answers starts empty, and getAnswers returns that same map, so callers add entries to it
 * directly. The LinkedHashMap keeps questions in the order they were first answered. Answering a
 * question again replaces its option without moving its position.
 */
package com.appx.core.model;

import java.util.LinkedHashMap;

/** The phone's copy of one test attempt: the option chosen per question id, and whether it was submitted. */
public class TestPaperModel {
    private boolean completed;
    private LinkedHashMap<String, String> answers = new LinkedHashMap<>();

    public boolean isCompleted() { return completed; }
    public void setCompleted(boolean completed) { this.completed = completed; }
    public LinkedHashMap<String, String> getAnswers() { return answers; }
}
