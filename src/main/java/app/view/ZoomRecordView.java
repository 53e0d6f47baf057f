/*
 * Extends BaseView with one callback that receives a ZoomRecordModel list.
 */
package app.view;

import com.appx.core.model.ZoomRecordModel;

import java.util.List;

public interface ZoomRecordView extends BaseView {
    void showZoomRecords(List<ZoomRecordModel> list);
}
