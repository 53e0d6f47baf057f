/*
 * Logs the message of a failed task; holding no state, the single INSTANCE can serve all callers.
 */
package app.viewmodel;

import com.google.android.gms.tasks.OnFailureListener;
import app.logging.Logger;

public final class ShareFailureLogger implements OnFailureListener {
   public static final ShareFailureLogger INSTANCE = new ShareFailureLogger();

   @Override
   public final void onFailure(Exception it) {
      Logger.log(it.getMessage());
   }
}
