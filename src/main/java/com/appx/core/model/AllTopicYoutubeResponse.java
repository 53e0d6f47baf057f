/*
 * Wraps the list of topics under data; getData returns null if none was set.
 */
package com.appx.core.model;

import java.util.List;

public class AllTopicYoutubeResponse {
    private List<AllTopicYoutubeClassModel> data;
    public List<AllTopicYoutubeClassModel> getData() { return data; }
}
