package com.appx.core.model;

public class InstructorDataItem {
    private String name;
    private String subject;
    public String getName() { return name; }
    public String getSubject() { return subject; }
}
