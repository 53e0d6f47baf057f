/*
 * Wraps a list of QuizQuestionsModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class QuizQuestionsResponse {
    private List<QuizQuestionsModel> data;

    public List<QuizQuestionsModel> getData() { return data; }
}
