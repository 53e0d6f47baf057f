/*
 * Wraps the list of counselling items under data, which is null if unset.
 */
package com.appx.core.model;

import java.util.List;

public class CounsellingResponseModel {
    private List<CounsellingDataModel> data;

    public List<CounsellingDataModel> getData() { return data; }
}
