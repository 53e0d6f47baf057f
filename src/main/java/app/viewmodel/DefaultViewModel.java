/*
 * Adds nothing to BaseViewModel2; it only passes the Application up.
 */
package app.viewmodel;

import android.app.Application;

public final class DefaultViewModel extends BaseViewModel2 {
    public DefaultViewModel(Application application) {
        super(application);
    }
}
