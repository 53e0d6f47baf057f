/*
 * Holds a subject id and name and defines value equality over both fields. Objects.equals handles
 * null fields without throwing, so two records with a null id and the same name are equal. If a
 * field is added, update both equals and hashCode.
 */
package com.appx.core.model;

import java.util.Objects;

public class TestSeriesSubjectDataModel {
    private String subjectid;
    private String subjectName;

    public String getSubjectid() { return subjectid; }
    public String getSubjectName() { return subjectName; }

    /** Same subject with the same name (the subject list redraws a row when this changes). */
    @Override public boolean equals(Object o) {
        return o instanceof TestSeriesSubjectDataModel && Objects.equals(subjectid, ((TestSeriesSubjectDataModel) o).subjectid)
                && Objects.equals(subjectName, ((TestSeriesSubjectDataModel) o).subjectName);
    }
    /**
     * Hashes the same two fields that equals compares, so equal objects always get equal hash
     * codes.
     */
    @Override public int hashCode() { return Objects.hash(subjectid, subjectName); }
}
