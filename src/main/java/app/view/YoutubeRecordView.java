/*
 * Extends BaseView with a class callback, a class-progress callback pairing the class with a
 * Progressive list, and a record detail callback.
 */
package app.view;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.Progressive;

import java.util.List;

public interface YoutubeRecordView extends BaseView {
    void showYoutubeClass(AllRecordYoutubeClassModel recordYoutubeClassModel);
    /**
     * Progress arrives as a List<Progressive> alongside the class it belongs to, matching
     * RecordView's progress shape.
     */
    void showYoutubeProgress(AllRecordYoutubeClassModel youtubeClass, List<Progressive> progress);
    void showRecordDetail(AllRecordModel recordModel);
}
