/*
 * Records one answered question: the question id, the chosen option and the answer, all set at
 * construction. answer has no getter. It leaves the object only through toString's Gson JSON, or
 * by serialization inside a request such as UpdateTestAttemptRequestModel.
 */
package com.appx.core.model;

public class QuizQuestionResponseModel {
    private String qid;
    private String option;
    private String answer;

    public QuizQuestionResponseModel(String qid, String option, String answer) {
        this.qid = qid; this.option = option; this.answer = answer;
    }
    public String getQid() { return qid; }
    public String getOption() { return option; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
