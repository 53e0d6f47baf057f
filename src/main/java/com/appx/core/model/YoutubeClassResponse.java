/*
 * Wraps a list of FreeClassModel entries under data; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class YoutubeClassResponse {
    private List<FreeClassModel> data;

    public List<FreeClassModel> getData() { return data; }
}
