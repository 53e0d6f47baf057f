/*
 * Adds nothing to BaseViewModel2; its constructor only passes the Application up.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

public class AppViewModel extends BaseViewModel2 {

    public AppViewModel(@NonNull Application application) {
        super(application);
    }
}
