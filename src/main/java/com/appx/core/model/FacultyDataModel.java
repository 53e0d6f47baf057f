package com.appx.core.model;

import java.io.Serializable;

public class FacultyDataModel implements Serializable {
    private String name;
    private String qualification;
    public String getName() { return name; }
    public String getQualification() { return qualification; }
}
