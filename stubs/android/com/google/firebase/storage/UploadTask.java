// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage is not served): copies a file into the local store, reporting progress.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadTask {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final StorageReference target;
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();
    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private long totalByteCount = -1;
    private TaskSnapshot result;
    private Exception error;

    UploadTask(StorageReference target, Uri source) {
        this.target = target;
        new Thread(() -> copy(source), "upload " + target.getPath()).start();
    }

    public class TaskSnapshot {
        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public StorageReference getStorage() {
            return target;
        }
    }

    private void copy(Uri source) {
        File out = target.file();
        try (InputStream in = target.storage.context.getContentResolver().openInputStream(source)) {
            if (in == null) throw new StorageException("Cannot read " + source);
            File parent = out.getParentFile();
            if (parent != null) parent.mkdirs();
            totalByteCount = "file".equals(source.getScheme()) ? new File(source.getPath()).length() : in.available();
            long done = 0;
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                    done += n;
                    TaskSnapshot progress = new TaskSnapshot(done);
                    main.post(() -> progress(progress));
                }
            }
            totalByteCount = done;
            TaskSnapshot last = new TaskSnapshot(done);
            main.post(() -> finish(last, null));
        } catch (Exception e) {
            out.delete();
            Exception failure = e instanceof StorageException ? e : new StorageException(e.toString(), e);
            main.post(() -> finish(null, failure));
        }
    }

    private void progress(TaskSnapshot snapshot) {
        for (OnProgressListener<? super TaskSnapshot> l : new ArrayList<>(progressListeners)) l.onProgress(snapshot);
    }

    private void finish(TaskSnapshot snapshot, Exception failure) {
        result = snapshot;
        error = failure;
        if (failure == null) for (OnSuccessListener<? super TaskSnapshot> l : successListeners) l.onSuccess(snapshot);
        else for (OnFailureListener l : failureListeners) l.onFailure(failure);
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        if (result != null) main.post(() -> listener.onSuccess(result)); else successListeners.add(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        if (error != null) main.post(() -> listener.onFailure(error)); else failureListeners.add(listener);
        return this;
    }
}
