package com.appx.core.model;

public class FirebaseLiveDoubtModel {
    private String exam;
    private String subject;
    private String topic;
    private String user_id;
    private String user_name;
    private String live_url;
    private Long status;

    public FirebaseLiveDoubtModel(String exam, String subject, String topic, String user_id, String user_name, String live_url, Long status) {
        this.exam = exam; this.subject = subject; this.topic = topic; this.user_id = user_id; this.user_name = user_name; this.live_url = live_url; this.status = status;
    }
}
