// Stand-in for com.google.firebase.database.Query (firebase-database is not served): a view of one path of the in-memory tree.
package com.google.firebase.database;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    final int limitLast;

    Query(FirebaseDatabase db, List<String> path, int limitLast) {
        this.db = db;
        this.path = path;
        this.limitLast = limitLast;
    }

    /** The listener hears the current value at once and every later change, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.removeListener(path, listener);
    }

    public Query limitToLast(int limit) {
        return new Query(db, path, limit);
    }

    String getKeyOrNull() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The part of the node this query sees: with limitToLast, only its last children in key order. */
    @SuppressWarnings("unchecked")
    Object view(Object node) {
        if (limitLast < 0 || !(node instanceof SortedMap)) return node;
        TreeMap<String, Object> all = new TreeMap<>((SortedMap<String, Object>) node);
        while (all.size() > limitLast) all.pollFirstEntry();
        return all.isEmpty() ? null : all;
    }
}
