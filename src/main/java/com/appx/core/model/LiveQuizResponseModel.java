/*
 * Holds the quiz id, question id, text, options and the answer index. The index is an int that
 * stays 0 when unset, which points at the first option. For example, answer 2 with options [A, B,
 * C] means C.
 */
package com.appx.core.model;

import java.util.List;

/** The question a live quiz shows now (livequiz/<videoId>): its options and the index of the right one. */
public class LiveQuizResponseModel {
    private String quizId;
    private String questionId;
    private String question;
    private List<String> options;
    private int answer;

    public String getQuizId() { return quizId; }
    public String getQuestionId() { return questionId; }
    public String getQuestion() { return question; }
    public List<String> getOptions() { return options; }
    public int getAnswer() { return answer; }
}
