/*
 * Reads and writes the signed-in user's fields in the app's default preference store. The setters
 * write each key with apply, so the write reaches disk in the background. isLoggedIn needs both a
 * stored user id and the loggedOut flag set to false. clearSession wipes the fields and sets the
 * flag back in one edit.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The signed-in user's session, kept in the default SharedPreferences (callers read "state" there too). */
public class SessionManager {
    public final Context context;
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        // The application context is kept so the manager does not hold on to the screen that
        // created it.
        this.context = context.getApplicationContext();
        this.prefs = AppUtils.getPreferences(context);
    }

    private void put(String key, String value) { prefs.edit().putString(key, value).apply(); }

    /** "-1" until someone signs in (callers parse it as an int). */
    public String getUserId() { return prefs.getString("userid", "-1"); }
    public void setUserId(String v) { put("userid", v); }
    public String getToken() { return prefs.getString("token", ""); }
    public void setToken(String v) { put("token", v); }
    public String getName() { return prefs.getString("name", ""); }
    public String getUserName() { return getName(); }
    public void setName(String v) { put("name", v); }
    public String getEmail() { return prefs.getString("email", ""); }
    public void setEmail(String v) { put("email", v); }
    public String getPhone() { return prefs.getString("phone", ""); }
    public void setPhone(String v) { put("phone", v); }
    public void setUsername(String v) { put("username", v); }
    public void setState(String v) { put("state", v); }
    public void setLoggedOut(boolean v) { prefs.edit().putBoolean("loggedOut", v).apply(); }
    /**
     * On a fresh install the loggedOut key is absent and reads as true, so the user counts as
     * logged out. A sign-in must therefore call both setUserId and setLoggedOut(false).
     */
    public boolean isLoggedIn() { return !prefs.getBoolean("loggedOut", true) && !"-1".equals(getUserId()); }

    /** Logs out: forgets every session field. */
    public void clearSession() {
        prefs.edit().remove("userid").remove("token").remove("name").remove("email").remove("phone")
                .remove("username").remove("state").putBoolean("loggedOut", true).apply();
    }
}
