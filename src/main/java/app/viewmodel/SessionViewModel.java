/*
 * Holds the shared Retrofit API service for session-level calls such as the help form, whose
 * callback reports through this view model's application and handleError.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.network.api.AppApiService;
import app.network.api.RetrofitClient;

public class SessionViewModel extends BaseViewModel2 {
    public AppApiService api = RetrofitClient.getInstance().getApiService();
    public SessionViewModel(@NonNull Application application) {
        super(application);
        this.application.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
    }
}
