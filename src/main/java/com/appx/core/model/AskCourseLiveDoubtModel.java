/*
 * Bundles a live-doubt request: photo, exam, subject, topic, user id, host URL, user name and node
 * key, all set once by the constructor. With no getters or setters, code outside the class can
 * read the fields only reflectively, for example through a JSON serializer.
 */
package com.appx.core.model;

public class AskCourseLiveDoubtModel {
    private String photo;
    private String exam;
    private String subject;
    private String topic;
    private String userId;
    private String hostUrl;
    private String userName;
    private String nodeKey;

    public AskCourseLiveDoubtModel(String photo, String exam, String subject, String topic, String userId, String hostUrl, String userName, String nodeKey) {
        this.photo = photo; this.exam = exam; this.subject = subject; this.topic = topic; this.userId = userId; this.hostUrl = hostUrl; this.userName = userName; this.nodeKey = nodeKey;
    }
}
