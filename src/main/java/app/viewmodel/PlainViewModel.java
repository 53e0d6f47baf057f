/*
 * Adds nothing to BaseViewModel2; it only passes the Application to its constructor.
 */
package app.viewmodel;

import android.app.Application;

public final class PlainViewModel extends BaseViewModel2 {
   public PlainViewModel(Application application) {
      super(application);
   }
}
