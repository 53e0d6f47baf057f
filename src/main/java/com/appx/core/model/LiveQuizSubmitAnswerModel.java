package com.appx.core.model;

public class LiveQuizSubmitAnswerModel {
    private String user_id;
    private String user_name;
    private String name;
    private String emailId;
    private String phone;
    private Long timestamp;

    public LiveQuizSubmitAnswerModel(String user_id, String user_name, String name, String emailId, String phone, Long timestamp) {
        this.user_id = user_id; this.user_name = user_name; this.name = name; this.emailId = emailId; this.phone = phone; this.timestamp = timestamp;
    }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
