/*
 * Holds one chat message a user sent: sender id and name, text, and a posting time of any type.
 * toString serializes these fields to JSON with Gson.
 */
package com.appx.core.model;

public class AdminUserChatModel {
    private String userId;
    private String userName;
    private String message;
    private Object postedAt;

    public AdminUserChatModel(String userId, String userName, String message, Object postedAt) {
        this.userId = userId; this.userName = userName; this.message = message; this.postedAt = postedAt;
    }

    public String getUserName() { return userName; }
    public String getMessage() { return message; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
