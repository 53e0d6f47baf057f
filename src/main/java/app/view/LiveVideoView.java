/*
 * Extends BaseView with two display callbacks and a boolean query, isRecordEnabled, that each
 * implementer must answer.
 */
package app.view;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.LiveVideoModel;

public interface LiveVideoView extends BaseView {
    boolean isRecordEnabled();
    void showRecord(AllRecordModel recordModel);
    void showLiveVideo(LiveVideoModel liveVideoModel);
}
