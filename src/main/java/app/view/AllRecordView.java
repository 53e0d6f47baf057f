/*
 * Extends BaseView with a wildcard list callback and a no-argument callback for the empty case.
 */
package app.view;

import com.appx.core.model.AllRecordModel;

import java.util.List;

public interface AllRecordView extends BaseView {
    void showAllRecords(List<? extends AllRecordModel> list);

    void showAllRecordsEmpty();
}
