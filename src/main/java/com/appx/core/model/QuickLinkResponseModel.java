/*
 * Wraps a list of QuickLinkDataModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class QuickLinkResponseModel {
    private List<QuickLinkDataModel> data;

    public List<QuickLinkDataModel> getData() { return data; }
}
