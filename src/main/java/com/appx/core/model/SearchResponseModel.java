/*
 * Wraps matched ProductDataItem records under productRecords rather than under data.
 */
package com.appx.core.model;

import java.util.List;

public class SearchResponseModel {
    private List<ProductDataItem> productRecords;
    public List<ProductDataItem> getProductRecords() { return productRecords; }
}
