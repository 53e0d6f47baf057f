/*
 * Wraps the list of doubt comments under data, which is null if unset.
 */
package com.appx.core.model;

import java.util.List;

public class DoubtCommentResponseModel {
    private List<DoubtCommentDataModel> data;

    public List<DoubtCommentDataModel> getData() { return data; }
}
