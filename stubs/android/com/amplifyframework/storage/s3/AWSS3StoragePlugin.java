// Stand-in for com.amplifyframework:aws-storage-s3's AWSS3StoragePlugin (not served): uploadFile copies the file
// under the app's files dir (amplify-s3/public/<key>); the other storage calls are not used by the app.
package com.amplifyframework.storage.s3;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class AWSS3StoragePlugin extends StoragePlugin<Object> {
    /** Where a key is stored on this machine. */
    public static File file(String key) {
        return new File(ActivityThread.currentApplication().getFilesDir(), "amplify-s3/public/" + key);
    }

    @Override public String getPluginKey() { return "awsS3StoragePlugin"; }
    /**
     * The config is ignored, whereas the real plugin reads its bucket and region settings from it.
     */
    @Override public void configure(JSONObject config, Context context) {}
    /**
     * Null here; the real plugin returns its underlying S3 client.
     */
    @Override public Object getEscapeHatch() { return null; }
    @Override public String getVersion() { return "stand-in"; }

    /** Copies the file on a worker thread; the result or the failure comes back on the main thread. */
    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File out = file(key);
                out.getParentFile().mkdirs();
                Files.copy(local.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                main.post(() -> onSuccess.accept(StorageUploadFileResult.fromKey(key)));
            } catch (Exception e) {
                main.post(() -> onError.accept(new StorageException("Upload of " + key + " failed", e, "Check the local file")));
            }
        }, "s3 upload " + key).start();
        // Returns null, unlike the real plugin, which returns an operation that can be paused,
        // resumed or cancelled.
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        // The options are dropped here; the real plugin applies them to the upload.
        return uploadFile(key, local, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options, Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        // The progress consumer is never called, so no transfer progress is reported, unlike the
        // real plugin.
        return uploadFile(key, local, onSuccess, onError);
    }

    /**
     * These calls all throw here, whereas the real plugin carries each of them out against S3.
     */
    @Override public StorageGetUrlOperation<?> getUrl(String k, Consumer<StorageGetUrlResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageGetUrlOperation<?> getUrl(String k, StorageGetUrlOptions o, Consumer<StorageGetUrlResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageDownloadFileOperation<?> downloadFile(String k, File f, Consumer<StorageDownloadFileResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageDownloadFileOperation<?> downloadFile(String k, File f, StorageDownloadFileOptions o, Consumer<StorageDownloadFileResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageDownloadFileOperation<?> downloadFile(String k, File f, StorageDownloadFileOptions o, Consumer<StorageTransferProgress> p, Consumer<StorageDownloadFileResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageUploadInputStreamOperation<?> uploadInputStream(String k, InputStream i, Consumer<StorageUploadInputStreamResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageUploadInputStreamOperation<?> uploadInputStream(String k, InputStream i, StorageUploadInputStreamOptions o, Consumer<StorageUploadInputStreamResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageUploadInputStreamOperation<?> uploadInputStream(String k, InputStream i, StorageUploadInputStreamOptions o, Consumer<StorageTransferProgress> p, Consumer<StorageUploadInputStreamResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageRemoveOperation<?> remove(String k, Consumer<StorageRemoveResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageRemoveOperation<?> remove(String k, StorageRemoveOptions o, Consumer<StorageRemoveResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageListOperation<?> list(String p, Consumer<StorageListResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
    @Override public StorageListOperation<?> list(String p, StorageListOptions o, Consumer<StorageListResult> s, Consumer<StorageException> e) { throw new UnsupportedOperationException(); }
}
