/*
 * Wraps matched ProductDataItem records under productRecords, the same shape as
 * SearchResponseModel.
 */
package com.appx.core.model;

import java.util.List;

public class StoreSearchResponseModel {
    private List<ProductDataItem> productRecords;

    public List<ProductDataItem> getProductRecords() { return productRecords; }
}
