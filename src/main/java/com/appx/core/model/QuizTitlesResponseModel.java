/*
 * Wraps a list of QuizTitleModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class QuizTitlesResponseModel {
    private List<QuizTitleModel> data;
    public List<QuizTitleModel> getData() { return data; }
}
