// Stand-in for com.google.firebase.storage.StorageException (firebase-storage is not served).
package com.google.firebase.storage;

public class StorageException extends Exception {
    StorageException(String message) {
        super(message);
    }

    StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
