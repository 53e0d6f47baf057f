/*
 * Holds a faculty member's id, name and qualification. Being Serializable with only String fields,
 * it can be written by Java serialization.
 */
package com.appx.core.model;

import java.io.Serializable;

public class FacultyDataModel implements Serializable {
    private String id;
    private String name;
    private String qualification;
    public String getId() { return id; }
    public String getName() { return name; }
    public String getQualification() { return qualification; }
}
