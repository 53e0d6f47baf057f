package app.viewmodel;

import android.widget.Toast;

import app.view.NotesView;
import com.appx.core.activity.ExoLiveActivity;
import com.life.timecourses.R;

/**
 * Assumes the NotesView passed in is an ExoLiveActivity, since every received status casts it.
 */
public class ExoLiveStatusListener implements uc.p_2 {
    public final NotesView activity;

    public ExoLiveStatusListener(FirebaseViewModel firebaseViewModel, NotesView activity) {
        this.activity = activity;
    }

    @Override
    public void a(uc.a_2 databaseError) {
        wk.a_2.a("onCancelled : " + databaseError.toString());
    }

    @Override
    public void b(com.google.firebase.database.a_2 dataSnapshot) {
        wk.a_2.a("onDataChange");
        // With no status value the screen is left as is. Any value other than "0" is only logged.
        if (dataSnapshot.c() == null) {
            wk.a_2.a("No Status Found");
        } else {
            wk.a_2.a(dataSnapshot.c().toString());
            String str = dataSnapshot.c().toString();
            ExoLiveActivity exoLiveActivity = (ExoLiveActivity) activity;
            // A status of "0" means the live stream is over
            if ("0".equals(str) && exoLiveActivity.getWindow().getDecorView().getRootView().isShown()) {
                exoLiveActivity.finish();
                Toast.makeText(exoLiveActivity, exoLiveActivity.getResources().getString(R.string.live_stream_has_ended), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
