/*
 * Wraps the FAQ list under data, which is null if unset.
 */
package com.appx.core.model;

import java.util.List;

public class FAQResponseModel {
    private List<FAQDataModel> data;

    public List<FAQDataModel> getData() { return data; }
}
