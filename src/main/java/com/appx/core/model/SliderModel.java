/*
 * Holds one slider entry's title, type and item id, all strings.
 */
package com.appx.core.model;

public class SliderModel {
    private String title, type, itemId;
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getItemId() { return itemId; }
}
