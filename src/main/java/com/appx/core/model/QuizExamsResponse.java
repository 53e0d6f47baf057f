/*
 * Wraps a list of QuizExam entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class QuizExamsResponse {
    private List<QuizExam> data;

    public List<QuizExam> getData() { return data; }
}
