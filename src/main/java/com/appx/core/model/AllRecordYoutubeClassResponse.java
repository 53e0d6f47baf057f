/*
 * Wraps a list of recorded classes under data, which is null when no list was set.
 */
package com.appx.core.model;

import java.util.List;

public class AllRecordYoutubeClassResponse {
    private List<AllRecordYoutubeClassModel> data;
    public List<AllRecordYoutubeClassModel> getData() { return data; }
}
