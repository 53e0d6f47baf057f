/*
 * Turns each Firebase value event on an admin-messages node into a list of LiveAdminPinnedModel
 * items for the chat view's pinned area. LiveDataViewModel attaches it to the admin messages
 * reference.
 */
package app.viewmodel;

import com.appx.core.model.LiveAdminPinnedModel;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

import app.view.LiveChatView;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;

public final class PinnedListener implements ValueEventListener {
    public final LiveChatView view;

    public PinnedListener(LiveChatView liveChatView) {
        this.view = liveChatView;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        List messages = new ArrayList();
        // Walk the child nodes and convert each one to a model
        java.util.Iterator<DataSnapshot> children = dataSnapshot.getChildren().iterator();
        while (children.hasNext()) {
            DataSnapshot it = children.next();
            LiveAdminPinnedModel msg = it.getValue(LiveAdminPinnedModel.class);
            // A child that does not map to a LiveAdminPinnedModel reads as null and is skipped, so
            // the list can be shorter than the snapshot.
            if(msg != null) {
                messages.add(msg);
            }
        }
        // Passed on for every change; a missing or empty node gives an empty list.
        this.view.showPinnedMessages(messages);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
