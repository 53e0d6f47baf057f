/*
 * Wraps one redirect-data object under data, which may be null.
 */
package com.appx.core.model;

public class BharatXResponseModel {
    private BharatXDataModel data;
    public BharatXDataModel getData() { return data; }
}
