/*
 * Mirrors a paged video-list reply: a next-page token, a PageInfo total, and items. Each item is
 * reduced to its snippet title, so all other item data is dropped when the reply is parsed. The
 * token and the total are read separately: the token is null when the reply has none, and
 * totalResults reads 0 when absent.
 */
package com.appx.core.model;

public class YoutubeDataApiModel {
    private String nextPageToken;
    private PageInfo youtubeChannelVideoPageInfoModel;
    private java.util.List<Item> items;
    public java.util.List<Item> getItems() { return items; }
    public static class Item { private Snippet snippet; public Snippet getSnippet() { return snippet; } }
    public static class Snippet { private String title; public String getTitle() { return title; } }

    public String getNextPageToken() { return nextPageToken; }
    public PageInfo getYoutubeChannelVideoPageInfoModel() { return youtubeChannelVideoPageInfoModel; }
    public static class PageInfo { private int totalResults; public int getTotalResults() { return totalResults; } }
}
