/*
 * Wraps the feed list under data, which is null when nothing was assigned.
 */
package com.appx.core.model;

import java.util.List;

public class FeedResponseModel {
    private List<FeedDataModel> data;

    public List<FeedDataModel> getData() { return data; }
}
