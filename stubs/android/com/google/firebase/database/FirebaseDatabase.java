// Stand-in for com.google.firebase:firebase-database (not served): one in-memory tree per database URL, no network.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final List<Registration> registrations = new ArrayList<>();
    /** The whole tree: null, a leaf (String, Long, Double, Boolean) or a sorted map of children. */
    private Object root;

    public static synchronized FirebaseDatabase getInstance(String url) {
        return INSTANCES.computeIfAbsent(url.replaceAll("/+$", ""), u -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    /** Copy-on-write, so snapshots already handed out never change. */
    synchronized void write(List<String> path, Object plainValue) {
        root = with(root, path, 0, plainValue);
        for (Registration r : new ArrayList<>(registrations)) deliver(r, false);
    }

    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> copy = node instanceof SortedMap
                ? new TreeMap<>((SortedMap<String, Object>) node) : new TreeMap<>(Values.KEY_ORDER);
        Object child = with(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i)); else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    synchronized void addListener(Query query, ValueEventListener listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        deliver(r, true);
    }

    /** As the real database: a listener goes only from the location it was added at. */
    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(path));
    }

    /** Posts a snapshot to the main thread when the queried data changed (always on the first call). */
    private void deliver(Registration r, boolean first) {
        Object value = r.query.view(read(r.query.path));
        if (!first && Objects.equals(value, r.last)) return;
        r.last = value;
        DataSnapshot snapshot = new DataSnapshot(r.query.getKeyOrNull(), value);
        // the main looper of now (a test runner may give each test a new one)
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean active;
            synchronized (this) { active = registrations.contains(r); }
            if (active) r.listener.onDataChange(snapshot);
        });
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
