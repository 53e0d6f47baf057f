package app.view;

import android.app.Activity;

public interface LaunchView extends BaseView {
    void launchPlayer(int courseId, int itemId, String vdoCipherOtpPayload, String videoId, Activity activity, int extra, int mode);

    @Override
    void onActionResult(int requestCode, String message, int activityPageMonth, int dataPoint, int extra);
}
