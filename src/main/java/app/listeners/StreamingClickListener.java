/*
 * Click handler for StreamingActivity controls, chosen by type. Type 0 opens the video's quiz.
 * Types 1 and 2 run one of two storage actions behind the READ_EXTERNAL_STORAGE permission. Type 3
 * forwards the click to linkedButton, type 4 opens SliderCourseActivity for the current course,
 * and any other type toggles fullscreen. The storage branches record the wanted action in
 * pendingStorageAction before checking permission, and the fullscreen branch keeps isFullscreen in
 * step with the screen.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appx.core.activity.SliderCourseActivity;
import com.appx.core.activity.StreamingActivity;
import com.life.timecourses.R;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.utils.AppUtils;

import java.util.Objects;

public final class StreamingClickListener implements View.OnClickListener {

    public final int type;
    public final StreamingActivity activity;

    public StreamingClickListener(StreamingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StreamingActivity streamingActivity = this.activity;
                streamingActivity.quizViewModel.openQuizTitle(streamingActivity, streamingActivity.videoModel.getQuizTitleId());
                return;
            case 1:
                StreamingActivity streamingActivity2 = this.activity;
                // Recorded first, so the value is already set on whichever of the three paths
                // below runs. Type 2 stores "2" the same way.
                streamingActivity2.pendingStorageAction = "1";
                // There are three outcomes. If permission is granted, the action runs at once. If
                // the system advises showing a rationale, only a toast appears and no request is
                // made. Otherwise the permission is requested with the activity's
                // storagePermissionRequestCode.
                if (ContextCompat.checkSelfPermission(streamingActivity2, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    streamingActivity2.performFirstStorageAction();
                    return;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(streamingActivity2, "android.permission.READ_EXTERNAL_STORAGE")) {
                    Toast.makeText(streamingActivity2, streamingActivity2.getResources().getString(R.string.storage_permission), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The answer arrives later through the activity's permission result callback.
                    // The action does not run from this click.
                    ActivityCompat.requestPermissions(streamingActivity2, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, streamingActivity2.storagePermissionRequestCode);
                    return;
                }
            case 2:
                StreamingActivity streamingActivity3 = this.activity;
                streamingActivity3.pendingStorageAction = "2";
                if (ContextCompat.checkSelfPermission(streamingActivity3, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    // Same flow as type 1, ending in performSecondStorageAction.
                    streamingActivity3.performSecondStorageAction();
                    return;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(streamingActivity3, "android.permission.READ_EXTERNAL_STORAGE")) {
                    Toast.makeText(streamingActivity3, streamingActivity3.getResources().getString(R.string.storage_permission), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ActivityCompat.requestPermissions(streamingActivity3, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, streamingActivity3.storagePermissionRequestCode);
                    return;
                }
            case 3:
                // Simulates a tap, so whatever click listener linkedButton has runs.
                this.activity.linkedButton.performClick();
                return;
            case 4:
                StreamingActivity streamingActivity4 = this.activity;
                int flag = StreamingActivity.staticFlag;
                Objects.requireNonNull(streamingActivity4);
                Intent intent = new Intent(streamingActivity4, SliderCourseActivity.class);
                intent.putExtra("id", streamingActivity4.courseData.getCourseID());
                intent.putExtra("isSpecial", true);
                streamingActivity4.startActivity(intent);
                return;
            default:
                StreamingActivity streamingActivity5 = this.activity;
                // isFullscreen decides the direction: true exits through exitFullscreen, and false
                // enters fullscreen below.
                if (streamingActivity5.isFullscreen) {
                    streamingActivity5.exitFullscreen();
                } else {
                    // Switch the player to landscape fullscreen
                    Object lock = ContextCompat.class;
                    // The icon switches to the exit-fullscreen drawable, so the button shows the
                    // reverse action for the next tap.
                    streamingActivity5.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(streamingActivity5, R.drawable.exo_icon_fullscreen_exit));
                    streamingActivity5.getWindow().getDecorView().setSystemUiVisibility(4102);
                    // getSupportBar can return null, so the bar is hidden only when one exists.
                    if (streamingActivity5.getSupportBar() != null) {
                        streamingActivity5.getSupportBar().hide();
                    }
                    streamingActivity5.setRequestedOrientation(0);
                    // Phones get resize mode 2 and tablets resize mode 1.
                    if (!AppUtils.isTablet(streamingActivity5)) {
                        streamingActivity5.playerView.setResizeMode(2);
                    } else {
                        streamingActivity5.playerView.setResizeMode(1);
                    }
                    // The cast expects the player view's parent to use RelativeLayout params; any
                    // other type throws ClassCastException.
                    RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) streamingActivity5.playerView.getLayoutParams());
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    streamingActivity5.playerView.setLayoutParams(layoutParams);
                    // Set only after every UI change, so the next tap takes the exit path.
                    streamingActivity5.isFullscreen = true;
                    return;
                }
                return;
        }
    }
}
