/*
 * Holds a product's id, title, price and description, all as strings. Several product and search
 * responses share this item shape.
 */
package com.appx.core.model;

public class ProductDataItem {
    private String id, title, price, description;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getDescription() { return description; }
}
