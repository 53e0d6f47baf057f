/*
 * Reads the chosen app language from the app preferences; the constructor opens those preferences
 * with an editor, and also the separate "login-check" file.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.utils.AppUtils;

public class LanguageViewModel extends BaseViewModel2 {

    public AppApiService apiService = RetrofitClient.getInstance().getApiService();
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public LanguageViewModel(Application application) {
        super(application);
        prefs = AppUtils.getPreferences(application);
        prefsEditor = prefs.edit();

        SharedPreferences loginUrlCheck = application.getSharedPreferences("login-check", Context.MODE_PRIVATE);
        SharedPreferences.Editor loginUrlCheckEditor = loginUrlCheck.edit();
    }

    public String getLanguage() {
        // Returns an empty string when no language has been saved under LANGUAGE.
        return prefs.getString("LANGUAGE", "");
    }
}
