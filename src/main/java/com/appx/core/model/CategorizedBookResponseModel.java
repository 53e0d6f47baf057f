/*
 * Wraps the list of book categories under data, which is null when unset.
 */
package com.appx.core.model;

import java.util.List;

public class CategorizedBookResponseModel {
    private List<CategorizedBookDataModel> data;

    public List<CategorizedBookDataModel> getData() { return data; }
}
