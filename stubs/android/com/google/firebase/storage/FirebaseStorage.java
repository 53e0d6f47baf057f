// Stand-in for com.google.firebase:firebase-storage (not served): files are stored under the app's files dir, no network.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final Context context;
    final File root;

    private FirebaseStorage(Context context) {
        this.context = context;
        this.root = new File(context.getFilesDir(), "firebase-storage");
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage(ActivityThread.currentApplication());
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
