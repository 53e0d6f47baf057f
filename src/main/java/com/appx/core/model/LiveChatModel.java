package com.appx.core.model;

public class LiveChatModel {
    private String userId;
    private String userName;
    private String comment;
    private Object postedAt;

    public LiveChatModel(String userId, String userName, String comment, Object postedAt) {
        this.userId = userId; this.userName = userName; this.comment = comment; this.postedAt = postedAt;
    }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
