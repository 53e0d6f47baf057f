/*
 * Wraps a list of QuizTestSeriesDataModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class QuizTestSeriesResponseModel {
    private List<QuizTestSeriesDataModel> data;
    public List<QuizTestSeriesDataModel> getData() { return data; }
}
