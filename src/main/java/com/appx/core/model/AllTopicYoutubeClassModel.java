package com.appx.core.model;

public class AllTopicYoutubeClassModel {
    private String topic_name;

    public String getTopic_name() { return topic_name; }
}
