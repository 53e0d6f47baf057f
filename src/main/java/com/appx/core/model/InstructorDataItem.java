/*
 * Holds an instructor's id, name and subject, each readable only through a getter.
 */
package com.appx.core.model;

public class InstructorDataItem {
    private String id;
    private String name;
    private String subject;
    public String getId() { return id; }
    public String getName() { return name; }
    public String getSubject() { return subject; }
}
