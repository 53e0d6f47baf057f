/*
 * Holds a topic's id and name, readable only through its two getters.
 */
package com.appx.core.model;

public class AllTopicYoutubeClassModel {
    private String id;
    private String topic_name;
    public String getId() { return id; }

    public String getTopic_name() { return topic_name; }
}
