package com.appx.core.model;

public class SocialHelpModel {
    private SocialTypes type;
    private String text;

    public SocialTypes getType() { return type; }
    public String getText() { return text; }
}
