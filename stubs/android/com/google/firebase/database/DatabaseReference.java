// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served): reads and writes the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DatabaseReference extends Query {
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static long lastTime;
    private static int sequence;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, -1);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : pathString.split("/")) if (!part.isEmpty()) childPath.add(part);
        return new DatabaseReference(db, childPath);
    }

    /** A child with a new key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    public String getKey() {
        return getKeyOrNull();
    }

    public Task<Void> setValue(Object value) {
        db.write(path, Values.toPlain(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private static synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastTime);
        sequence = now == lastTime ? sequence + 1 : 0;
        lastTime = now;
        StringBuilder key = new StringBuilder();
        for (int i = 7; i >= 0; i--) key.append(CHARS.charAt((int) (now >>> (6 * i)) & 63));
        for (int i = 3; i >= 0; i--) key.append(CHARS.charAt((sequence >>> (6 * i)) & 63));
        for (int i = 0; i < 8; i++) key.append(CHARS.charAt(RANDOM.nextInt(64)));
        return key.toString();
    }
}
