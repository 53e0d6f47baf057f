/*
 * Holds a single exam name string.
 */
package com.appx.core.model;

public class QuizExam {
    private String exam;
    public String getExam() { return exam; }
}
