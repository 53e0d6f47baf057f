/*
 * Only passes the application up to BaseViewModel2, adding no fields or methods.
 */
package app.viewmodel;

import android.app.Application;

/**
 * This view model has no state of its own; its behaviour comes from BaseViewModel2.
 */
public final class FacultyViewModel extends BaseViewModel2 {
    public FacultyViewModel(Application application) {
        super(application);
    }
}
