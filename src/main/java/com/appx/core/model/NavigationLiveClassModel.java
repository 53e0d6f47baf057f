/*
 * Wraps a list of NavigationLiveClassDataModel entries; getData returns null when the list is
 * absent.
 */
package com.appx.core.model;

import java.util.List;

public class NavigationLiveClassModel {
    private List<NavigationLiveClassDataModel> data;

    public List<NavigationLiveClassDataModel> getData() { return data; }
}
