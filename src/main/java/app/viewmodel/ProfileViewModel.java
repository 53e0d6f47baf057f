package app.viewmodel;

import android.app.Application;

/**
 * This view model has no state of its own; its behaviour comes from BaseViewModel2.
 */
public class ProfileViewModel extends BaseViewModel2 {

    public ProfileViewModel(Application application) {
        super(application);
    }

}
