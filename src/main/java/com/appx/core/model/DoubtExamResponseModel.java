/*
 * Wraps the exam list under data; getData returns null when unset.
 */
package com.appx.core.model;

import java.util.List;

public class DoubtExamResponseModel {
    private List<DoubtExamDataModel> data;

    public List<DoubtExamDataModel> getData() { return data; }
}
