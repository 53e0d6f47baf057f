/*
 * Wraps the list of doubts under data, which is null when no list was set.
 */
package com.appx.core.model;

import java.util.List;

public class DoubtListResponseModel {
    private List<DoubtListDataModel> data;

    public List<DoubtListDataModel> getData() { return data; }
}
