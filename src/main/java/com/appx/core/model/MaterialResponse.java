/*
 * Wraps a list of StudyModel rows under data; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class MaterialResponse {
    private List<StudyModel> data;

    public List<StudyModel> getData() { return data; }
}
