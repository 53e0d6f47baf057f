/*
 * Holds a message and one upcoming-live object under data; either may be null.
 */
package com.appx.core.model;

public class LiveUpcomingResponse {
    private String message;
    private UpcomingLiveModel data;

    public String getMessage() { return message; }
    public UpcomingLiveModel getData() { return data; }
}
