/*
 * Wraps a single ProductDataItem under data rather than a list.
 */
package com.appx.core.model;

public class ProductByIdResponse {
    private ProductDataItem data;

    public ProductDataItem getData() { return data; }
}
