/*
 * Extends BaseView with single-item callbacks for a record, an upcoming recorded entry and an
 * upcoming live entry.
 */
package app.view;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.LiveUpcomingRecordedModel;
import com.appx.core.model.UpcomingLiveModel;

public interface LiveUpcomingView extends BaseView {
    void showLiveRecord(AllRecordModel record);
    /**
     * A plain boolean toggle kept apart from the display callbacks, so it can be set before or
     * after any of them.
     */
    void setLiveEnabled(boolean enabled);

    void showUpcomingRecorded(LiveUpcomingRecordedModel recorded);
    void showUpcomingLiveItem(UpcomingLiveModel classes);
}
