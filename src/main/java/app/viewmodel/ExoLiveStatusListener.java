/*
 * Listens to a single Firebase status value for a live class, as registered by
 * FirebaseViewModel.observeLiveStatus. Every change is logged. When the value reads "0" and the
 * activity's window is showing, the activity is closed and a toast says the stream has ended.
 */
package app.viewmodel;

import android.widget.Toast;

import app.view.NotesView;
import com.appx.core.activity.ExoLiveActivity;
import com.life.timecourses.R;
import app.logging.Logger;

public class ExoLiveStatusListener implements com.google.firebase.database.ValueEventListener {
    public final NotesView activity;

    public ExoLiveStatusListener(FirebaseViewModel firebaseViewModel, NotesView activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
        Logger.log("onCancelled : " + databaseError.toString());
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        Logger.log("onDataChange");
        // A missing node gives a null value, which is only logged.
        if (dataSnapshot.getValue() == null) {
            Logger.log("No Status Found");
        } else {
            Logger.log(dataSnapshot.getValue().toString());
            String status = dataSnapshot.getValue().toString();
            // The NotesView is cast to ExoLiveActivity, so registering any other NotesView throws
            // ClassCastException on the first non-null value.
            ExoLiveActivity exoLiveActivity = (ExoLiveActivity) activity;
            // A status of "0" means the live stream is over
            if ("0".equals(status) && exoLiveActivity.getWindow().getDecorView().getRootView().isShown()) {
                exoLiveActivity.finish();
                Toast.makeText(exoLiveActivity, exoLiveActivity.getResources().getString(R.string.live_stream_has_ended), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
