/*
 * Pairs a SocialTypes kind with its display text; both are fixed once constructed.
 */
package com.appx.core.model;

public class SocialHelpModel {
    private SocialTypes type;
    private String text;

    public SocialHelpModel(SocialTypes type, String text) {
        this.type = type;
        this.text = text;
    }

    public SocialTypes getType() { return type; }
    public String getText() { return text; }
}
