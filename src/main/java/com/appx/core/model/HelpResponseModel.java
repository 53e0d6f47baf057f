package com.appx.core.model;

public class HelpResponseModel {
    private int status;
    private String message;
    public int getStatus() { return status; }
    public String getMessage() { return message; }
}
