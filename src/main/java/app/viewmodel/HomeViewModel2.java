package app.viewmodel;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

/**
 * This view model has no state of its own; its behaviour comes from BaseViewModel2.
 */
public final class HomeViewModel2 extends BaseViewModel2 {
    public HomeViewModel2(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
