package app.viewmodel;

import android.app.Application;

import l4.SubjectUtils;

/**
 * This view model has no state of its own; its behaviour comes from BaseViewModel2.
 */
public final class HomeViewModel2 extends BaseViewModel2 {
    public HomeViewModel2(Application application) {
        super(application);
        SubjectUtils.checkNotNullParameter(application, "application");
    }
}
