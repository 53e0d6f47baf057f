/*
 * Built in one step from a test id, a user id and a list of QuizQuestionResponseModel answers. It
 * has no getters, so only serialization reads it. It keeps the caller's list itself, not a copy,
 * so later changes to that list also appear in the request.
 */
package com.appx.core.model;

import java.util.List;

/** The end of a test attempt: the answers chosen, scored by the server. */
public class UpdateTestAttemptRequestModel {
    private String test_id;
    private String user_id;
    private List<QuizQuestionResponseModel> answers;
    public UpdateTestAttemptRequestModel(String test_id, String user_id, List<QuizQuestionResponseModel> answers) {
        this.test_id = test_id; this.user_id = user_id; this.answers = answers;
    }
}
