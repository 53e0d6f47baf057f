package app.viewmodel;

import android.app.Application;

/**
 * ViewModel class for managing general data.
 */
public final class GeneralViewModel
    extends BaseViewModel2 {

    /**
     * Adds nothing to BaseViewModel2. Callers such as FaqCallback use its inherited error
     * handlers.
     */
    public GeneralViewModel(Application application) {
        super(application);
    }
}
