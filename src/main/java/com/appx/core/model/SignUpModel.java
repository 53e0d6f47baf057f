/*
 * Holds the account details returned after sign-up: token, user id, email, name, phone, username
 * and state, all strings with no setters. SignUpResponse nests this object under data, next to an
 * error code.
 */
package com.appx.core.model;

public class SignUpModel {
    private String token;
    private String userid;
    private String email;
    private String name;
    private String phone;
    private String username;
    private String state;

    public String getToken() { return token; }
    public String getUserid() { return userid; }
    public String getEmail() { return email; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getUsername() { return username; }
    public String getState() { return state; }
}
