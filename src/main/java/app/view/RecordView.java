/*
 * Extends BaseView with a single-record callback and a progress callback that pairs a record with
 * its Progressive list.
 */
package app.view;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.Progressive;

import java.util.List;

public interface RecordView extends BaseView {
    void showRecordItem(AllRecordModel item);
    void showRecordProgress(AllRecordModel item, List<Progressive> files);
}
