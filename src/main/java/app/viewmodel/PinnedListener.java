package app.viewmodel;

import com.appx.core.model.LiveAdminPinnedModel;
import com.google.firebase.database.a_2$a;

import java.util.ArrayList;
import java.util.List;

import app.view.LiveChatView;
import uc.p_2;
import uc.a_2;

/**
 * On every change, converts each child of the snapshot to a LiveAdminPinnedModel and passes the
 * whole list to the view.
 */
public final class PinnedListener implements p_2 {
    public final LiveChatView $view;

    public PinnedListener(LiveChatView liveChatView) {
        this.$view = liveChatView;
    }

    @Override
    public void b(com.google.firebase.database.a_2 dataSnapshot) {
        List messages = new ArrayList();
        // Walk the child nodes and convert each one to a model
        a_2$a children = (a_2$a) dataSnapshot.a();
        while (children.val$q.hasNext()) {
            hd.e_2 it = (hd.e_2) children.val$q.next();
            LiveAdminPinnedModel msg = (LiveAdminPinnedModel) dd.b_2.b(new com.google.firebase.database.a_2(children.this$0.b.d(it.a.q), hd.c_2.f(it.b)).a.q.getValue(), LiveAdminPinnedModel.class);
            // Children that convert to null are dropped. An empty snapshot sends an empty list.
            if(msg != null) {
                messages.add(msg);
            }
        }
        this.$view.showPinnedMessages(messages);
    }

    @Override
    public void a(a_2 databaseError) {
    }
}
