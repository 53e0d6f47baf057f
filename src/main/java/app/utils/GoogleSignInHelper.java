/*
 * Builds the Google sign-in options the app uses: the default sign-in plus the email address.
 */
package app.utils;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/** The Google sign-in options the app signs in (and out) with; one shared instance. */
public class GoogleSignInHelper {
    public static GoogleSignInHelper instance;

    /**
     * The context is not used, and each call returns a new options object.
     */
    public GoogleSignInOptions getSignInOptions(Context context) {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
    }
}
