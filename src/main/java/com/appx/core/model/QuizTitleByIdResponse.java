/*
 * Wraps a single QuizTitleModel under data rather than a list.
 */
package com.appx.core.model;

public class QuizTitleByIdResponse {
    private QuizTitleModel data;
    public QuizTitleModel getData() { return data; }
}
