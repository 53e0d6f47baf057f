/*
 * Copies id and isPaid from a QuizTestSeriesDataModel at construction and keeps them final.
 * Passing a null argument throws a NullPointerException in the constructor.
 */
package com.appx.core.model;

/** A test series as the title list sees it: its id and whether the user has paid for it ("1"). */
public class TestSeriesModel {
    private final String id;
    private final String isPaid;
    public TestSeriesModel(QuizTestSeriesDataModel quizTestSeries) {
        id = quizTestSeries.getId();
        isPaid = quizTestSeries.getIsPaid();
    }
    public String getId() { return id; }
    public String getIsPaid() { return isPaid; }
}
