/*
 * Read-only holder of a ZoomRecordModel list; nothing in this class ever assigns the field.
 */
package com.appx.core.model;

import java.util.List;

public class ZoomResponseModel {
    private List<ZoomRecordModel> zoomRecordModelList;

    public List<ZoomRecordModel> getZoomRecordModelList() { return zoomRecordModelList; }
}
