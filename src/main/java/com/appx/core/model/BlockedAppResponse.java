/*
 * Wraps the list of blocked-app entries under data, which is null if absent.
 */
package com.appx.core.model;

import java.util.List;

public class BlockedAppResponse {
    private List<BlockedAppModel> data;
    public List<BlockedAppModel> getData() { return data; }
}
