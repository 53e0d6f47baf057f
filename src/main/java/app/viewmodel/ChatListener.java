package app.viewmodel;

import com.appx.core.model.LiveChatModel;
import com.google.firebase.database.a_2$a;

import java.util.ArrayList;
import java.util.List;

import app.view.LiveChatView;
import uc.p_2;
import uc.a_2;

/**
 * On every change, converts each child of the query result to a LiveChatModel and hands the full
 * list to the view.
 */
public final class ChatListener implements p_2 {
    public final LiveChatView $view;

    public ChatListener(LiveChatView liveChatView) {
        this.$view = liveChatView;
    }

    @Override
    public void b(com.google.firebase.database.a_2 dataSnapshot) {
        List messages = new ArrayList();
        // Walk the child nodes and convert each one to a model
        a_2$a children = (a_2$a) dataSnapshot.a();
        while (children.val$q.hasNext()) {
            hd.e_2 it = (hd.e_2) children.val$q.next();
            LiveChatModel msg = (LiveChatModel) dd.b_2.b(new com.google.firebase.database.a_2(children.this$0.b.d(it.a.q), hd.c_2.f(it.b)).a.q.getValue(), LiveChatModel.class);
            // Null conversions are skipped. No children gives an empty list.
            if(msg != null) {
                messages.add(msg);
            }
        }
        this.$view.showChatMessages(messages);
    }

    @Override
    public void a(a_2 databaseError) {
    }
}
