/*
 * Holds one recorded session's id, title, recording URL and date, all strings. The date is left as
 * raw text, so it must be parsed before any comparison.
 */
package com.appx.core.model;

public class ZoomRecordModel {
    private String id;
    private String title;
    private String recordingUrl;
    private String date;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getRecordingUrl() { return recordingUrl; }
    public String getDate() { return date; }
}
