/*
 * getOptions builds a new four-element array on each call, from option_1 to option_4 in order.
 * Index 0 is always option_1, and a missing option shows up as null in its slot.
 */
package com.appx.core.model;

/** A question of a test paper file; section names the test section it is in. */
public class TestQuestionModel {
    private String id;
    private String section;
    private String question;
    private String option_1, option_2, option_3, option_4;
    public String getId() { return id; }
    public String getSection() { return section; }
    public String getQuestion() { return question; }
    public String[] getOptions() { return new String[]{option_1, option_2, option_3, option_4}; }
}
