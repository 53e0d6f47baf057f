/*
 * Holds a combo's id, title and price, with the price kept as text.
 */
package com.appx.core.model;

public class ComboModel {
    private String id;
    private String price;
    private String title;

    public String getId() { return id; }
    public String getPrice() { return price; }
    public String getTitle() { return title; }
}
