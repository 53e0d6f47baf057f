package app.viewmodel;

import android.app.Application;

/** The base that the first-commit view models name: the same base as BaseViewModel. */
public class BaseViewModel2 extends BaseViewModel {
    public BaseViewModel2(Application application) {
        super(application);
    }
}
