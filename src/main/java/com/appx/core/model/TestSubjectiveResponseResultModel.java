/*
 * Wraps a TestSubjectiveResultModel under result rather than under data.
 */
package com.appx.core.model;

public class TestSubjectiveResponseResultModel {
    private TestSubjectiveResultModel result;

    public TestSubjectiveResultModel getResult() { return result; }
}
