package app.viewmodel;

import java.util.HashMap;

import view.LiveQuestionView;
import uc.p_2;
import uc.a_2;

/**
 * Passes the raw value of the poll node to the view on every change.
 */
public final class PollListener implements p_2 {
    public final LiveQuestionView $view;

    public PollListener(LiveQuestionView liveQuestionView) {
        this.$view = liveQuestionView;
    }

    @Override
    public void b(com.google.firebase.database.a_2 dataSnapshot) {
        Object data = dataSnapshot.c();
        wk.a_2.a(String.valueOf(data));
        // A non-null value must be a HashMap or the cast throws. null is passed on unchanged.
        if (data != null) {
            this.$view.showPollResults((HashMap) data);
        } else {
            this.$view.showPollResults(null);
        }
    }

    @Override
    public void a(a_2 databaseError) {
    }
}
