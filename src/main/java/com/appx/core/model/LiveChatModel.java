/*
 * Holds one live-chat comment: sender id and name, text, and a posting time stored as a plain
 * Object. The no-arg constructor leaves every field null. toString serializes the fields to JSON
 * with Gson.
 */
package com.appx.core.model;

public class LiveChatModel {
    private String userId;
    private String userName;
    private String comment;
    private Object postedAt;

    public LiveChatModel() {
    }

    public LiveChatModel(String userId, String userName, String comment, Object postedAt) {
        this.userId = userId; this.userName = userName; this.comment = comment; this.postedAt = postedAt;
    }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getComment() { return comment; }
    /** The posting time in ms, once the database has stamped it (a Number); else null. */
    public Long getPostedAt() { return postedAt instanceof Number ? ((Number) postedAt).longValue() : null; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
