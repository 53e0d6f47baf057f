/*
 * Holds a help request's issue text and its status string.
 */
package com.appx.core.model;

public class UserHelpDataModel {
    private String issue;
    private String status;
    public String getIssue() { return issue; }
    public String getStatus() { return status; }
}
