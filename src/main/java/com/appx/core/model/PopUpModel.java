/*
 * Describes one pop-up: its id, title, image, a type flag, and a URL or item id to act on. shown
 * is the only mutable field. It is false unless the JSON supplies it, and callers record display
 * by calling setShown.
 */
package com.appx.core.model;

public class PopUpModel {
    private String id;
    private boolean shown;
    private String title;
    private String imageLink;
    private String typeFlag;
    private String url;
    private String itemId;

    public String getId() { return id; }
    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; }
    public String getTitle() { return title; }
    public String getImageLink() { return imageLink; }
    public String getTypeFlag() { return typeFlag; }
    public String getUrl() { return url; }
    public String getItemId() { return itemId; }
}
