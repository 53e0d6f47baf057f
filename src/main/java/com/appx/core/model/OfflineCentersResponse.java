/*
 * Wraps a list of OfflineCenterModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class OfflineCentersResponse {
    private List<OfflineCenterModel> data;

    public List<OfflineCenterModel> getData() { return data; }
}
