/*
 * Turns each Firebase value event on a chat node into a list of LiveChatModel messages and hands
 * that list to the chat view. LiveDataViewModel attaches it to the chat reference.
 */
package app.viewmodel;

import com.appx.core.model.LiveChatModel;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

import app.view.LiveChatView;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;

public final class ChatListener implements ValueEventListener {
    public final LiveChatView view;

    public ChatListener(LiveChatView liveChatView) {
        this.view = liveChatView;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        List messages = new ArrayList();
        // Walk the child nodes and convert each one to a model
        java.util.Iterator<DataSnapshot> children = dataSnapshot.getChildren().iterator();
        while (children.hasNext()) {
            DataSnapshot it = children.next();
            LiveChatModel msg = it.getValue(LiveChatModel.class);
            // A child that does not map to a LiveChatModel comes back null and is skipped, so the
            // list can be shorter than the snapshot.
            if(msg != null) {
                messages.add(msg);
            }
        }
        // A new list is built and passed on for every change, so an empty or missing node gives
        // the view an empty list.
        this.view.showChatMessages(messages);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
