package com.appx.core.model;

public class AdminUserChatModel {
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
