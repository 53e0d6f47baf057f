/*
 * Wraps a list of ProductDataItem records, the same item shape the product and search responses
 * use.
 */
package com.appx.core.model;

import java.util.List;

public class NewBookResponseModel {
    private List<ProductDataItem> data;

    public List<ProductDataItem> getData() { return data; }
}
