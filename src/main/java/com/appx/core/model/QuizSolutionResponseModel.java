/*
 * Wraps a single AttemptTestModel.Attempt under data; getData returns null when it is missing.
 */
package com.appx.core.model;

/** The scored quiz attempt the server sends back. */
public class QuizSolutionResponseModel {
    private AttemptTestModel.Attempt data;
    public AttemptTestModel.Attempt getData() { return data; }
}
