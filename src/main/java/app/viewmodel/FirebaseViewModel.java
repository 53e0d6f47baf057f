/*
 * Holds a Firebase database reference and at most one live-status listener. observeLiveStatus must
 * come before stopLiveStatus for the same id, since removal uses whichever listener was stored
 * last.
 */
package app.viewmodel;

import android.app.Application;
import com.google.firebase.database.*;

public class FirebaseViewModel extends BaseViewModel2 {
    public        DatabaseReference database;
    public        ValueEventListener listener;
    public final  String selectedStack;

    public FirebaseViewModel(Application application) {
        super(application);
        database = FirebaseDatabase.getInstance(
            "https://sample-database.example/")
            .getReference();
        // selectedStack is read once at construction and is an empty string when unset.
        selectedStack = prefs.getString("SELECTED_STACK", "");

    }

    /** Hears a live class's status (liveStatus/<id>; "0" when the stream is over) until stopLiveStatus. */
    public void observeLiveStatus(app.view.NotesView view, String id) {
        // Each call overwrites listener, and stopLiveStatus removes only the stored one, so pair
        // each observe with a stop before observing again.
        listener = new ExoLiveStatusListener(this, view);
        database.child("liveStatus").child(id).addValueEventListener(listener);
    }

    public void stopLiveStatus(String id) {
        if (listener != null) database.child("liveStatus").child(id).removeEventListener(listener);
    }
}
