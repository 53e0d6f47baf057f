package com.appx.core.model;

public class YoutubeDataApiModel {
    private String nextPageToken;
    private PageInfo youtubeChannelVideoPageInfoModel;

    public String getNextPageToken() { return nextPageToken; }
    public PageInfo getYoutubeChannelVideoPageInfoModel() { return youtubeChannelVideoPageInfoModel; }
    public static class PageInfo { private int totalResults; public int getTotalResults() { return totalResults; } }
}
