package com.appx.core.model;

public class TestSeriesModel {
    public TestSeriesModel(QuizTestSeriesDataModel quizTestSeries) {}
}
