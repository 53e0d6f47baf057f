/*
 * Both url and score are strings, so score must be parsed before it can be used as a number.
 */
package com.appx.core.model;

/** The answer sheet last uploaded for a subjective test, and its score once checked. */
public class TestSubjectiveResultModel {
    private String url;
    private String score;
    public String getUrl() { return url; }
    public String getScore() { return score; }
}
