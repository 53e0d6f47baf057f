/*
 * Wraps a list of ProductDataItem records. toString serializes the whole list to JSON through a
 * new Gson.
 */
package com.appx.core.model;

import java.util.List;

public class ProductResponse {
    private List<ProductDataItem> data;

    public List<ProductDataItem> getData() { return data; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
