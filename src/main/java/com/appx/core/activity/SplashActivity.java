/*
 * Chooses the first screen. A stored sign-in goes straight to MainActivity; otherwise
 * VerifyPhoneNumberActivity starts for a result. Home opens only when the result carries SIGNED_IN
 * and a true "Login" extra, and any other result closes the splash.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;

import com.life.timecourses.R;

import app.base.BaseActivity;
import app.utils.SessionManager;

/** The launcher: shows the logo, then opens the home screen, or sign-in first when nobody is signed in. */
public class SplashActivity extends BaseActivity {
    /** The sign-in screen answers a successful sign-in with this result code and the extra "Login". */
    public static final int SIGNED_IN = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (new SessionManager(this).isLoggedIn()) openHome();
        else startActivityForResult(new Intent(this, VerifyPhoneNumberActivity.class), SIGNED_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of sign-in returns no SIGNED_IN code, so the splash finishes.
        if (resultCode == SIGNED_IN && data != null && data.getBooleanExtra("Login", false)) openHome();
        else finish();
    }

    private void openHome() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the splash off the back stack, so Back from home does not return to it.
        finish();
    }
}
