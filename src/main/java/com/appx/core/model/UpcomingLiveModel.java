/*
 * The three LiveVideoModel lists are independent of one another. Each one stays null, not empty,
 * when the JSON leaves it out, so callers must check each list before iterating.
 */
package com.appx.core.model;

import java.util.List;

/** A course's live classes: live now, to come and recorded. */
public class UpcomingLiveModel {
    private List<LiveVideoModel> live;
    private List<LiveVideoModel> upcoming;
    private List<LiveVideoModel> recorded;

    public List<LiveVideoModel> getLive() { return live; }
    public List<LiveVideoModel> getUpcoming() { return upcoming; }
    public List<LiveVideoModel> getRecorded() { return recorded; }
}
