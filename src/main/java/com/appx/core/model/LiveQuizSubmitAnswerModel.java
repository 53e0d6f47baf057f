/*
 * Packs a quiz submitter's user id, username, name, email, phone and a boxed Long timestamp, all
 * set only by the constructor. toString writes them as Gson JSON and omits fields that are null.
 */
package com.appx.core.model;

public class LiveQuizSubmitAnswerModel {
    private String userId;
    private String username;
    private String name;
    private String email;
    private String phone;
    private Long timestamp;

    public LiveQuizSubmitAnswerModel(String userId, String username, String name, String email, String phone, Long timestamp) {
        this.userId = userId; this.username = username; this.name = name; this.email = email; this.phone = phone; this.timestamp = timestamp;
    }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
