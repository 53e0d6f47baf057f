package com.appx.core.model;

import java.util.List;

/**
 * Wraps a list of YoutubeClassStudyModel entries; getData returns null when the list is absent.
 */
public class YoutubeClassStudyResponse {
    private List<YoutubeClassStudyModel> data;

    public List<YoutubeClassStudyModel> getData() { return data; }
}
