/*
 * Profile view model whose one request fetches Zoom recordings through the shared api and hands
 * the reply to ZoomRecordCallback.
 */
package app.viewmodel;

import android.app.Application;

public class ProfileViewModel extends BaseViewModel2 {

    public ProfileViewModel(Application application) {
        super(application);
    }

    /** The Zoom class recordings (ZoomRecordCallback shows them). */
    public void fetchZoomRecords(app.view.ZoomRecordView view) {
        api.getDataZoom(0).enqueue(new ZoomRecordCallback(this, view));
    }

}
