/*
 * Records a live doubt session: exam, subject, topic, user id and name, a live URL and a status,
 * all set by the constructor. Only the live URL and status can be read back. The status is a boxed
 * Long, so it may be null and must be checked before unboxing.
 */
package com.appx.core.model;

public class FirebaseLiveDoubtModel {
    private String exam;
    private String subject;
    private String topic;
    private String userId;
    private String userName;
    private String liveUrl;
    private Long status;

    public FirebaseLiveDoubtModel(String exam, String subject, String topic, String userId, String userName, String liveUrl, Long status) {
        this.exam = exam; this.subject = subject; this.topic = topic; this.userId = userId; this.userName = userName; this.liveUrl = liveUrl; this.status = status;
    }

    public String getLiveUrl() { return liveUrl; }
    public Long getStatus() { return status; }
}
