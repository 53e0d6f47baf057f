package app.viewmodel;

import app.tasks.FailureListener;
import app.logging.Logger;

public final class ShareFailureLogger implements FailureListener {
   public static final ShareFailureLogger INSTANCE = new ShareFailureLogger();

   @Override
   public final void onFailure(Exception it) {
      Logger.log(it.getMessage());
   }
}
