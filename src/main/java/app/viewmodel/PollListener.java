/*
 * Passes a poll node's raw Firebase value to the question view as a map, logging it first.
 */
package app.viewmodel;

import java.util.HashMap;

import view.LiveQuestionView;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import app.logging.Logger;

public final class PollListener implements ValueEventListener {
    public final LiveQuestionView view;

    public PollListener(LiveQuestionView liveQuestionView) {
        this.view = liveQuestionView;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        Object data = dataSnapshot.getValue();
        Logger.log(String.valueOf(data));
        // A missing node reads as null and is still passed on, so the view also learns when
        // results are removed.
        if (data != null) {
            this.view.showPollResults((HashMap) data);
        } else {
            this.view.showPollResults(null);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
