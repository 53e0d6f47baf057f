/*
 * Holds one quiz question with its correct answer, a text solution and a video solution.
 * selectedOption is the only field with a setter, so it carries the user's choice while everything
 * else stays as received. It is null until set.
 */
package com.appx.core.model;

public class QuizQuestionsModel {
    private String id;
    private String question;
    private String answer;
    private String selectedOption;
    private String solutionText;
    private String solutionVideo;
    /**
     * The options are four fixed fields, not a list, so a question can hold at most four choices.
     */
    private String option1;
    private String option2;
    private String option3;
    private String option4;

    public String getId() { return id; }
    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
    public String getSelectedOption() { return selectedOption; }
    public void setSelectedOption(String selectedOption) { this.selectedOption = selectedOption; }
    public String getSolutionText() { return solutionText; }
    public String getSolutionVideo() { return solutionVideo; }
    public String getOption1() { return option1; }
    public String getOption2() { return option2; }
    public String getOption3() { return option3; }
    public String getOption4() { return option4; }
}
