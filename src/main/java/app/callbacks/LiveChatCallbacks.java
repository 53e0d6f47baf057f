/*
 * Logs whether a chat message push finished successfully, as a static callback.
 */
package app.callbacks;

import com.google.android.gms.tasks.Task;

import app.logging.Logger;

/** Completion of a chat message's push. */
public final class LiveChatCallbacks {
    public static void onPushComplete(Task<Void> task) {
        // Only success is logged; a failed task's exception is not read here.
        Logger.log("pushToAllLiveData done: " + task.isSuccessful());
    }

    private LiveChatCallbacks() {
    }
}
