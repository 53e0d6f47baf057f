/*
 * Adds nothing to BaseViewModel; the constructor only passes the application up to it.
 */
package app.viewmodel;

import android.app.Application;

/** An empty BaseViewModel that most view models extend. */
public class BaseViewModel2 extends BaseViewModel {
    public BaseViewModel2(Application application) {
        super(application);
    }
}
