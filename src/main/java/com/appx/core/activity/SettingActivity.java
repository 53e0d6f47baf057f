/*
 * Shows the current language and lets the user switch between English and Hindi, edit their name,
 * reset their password or log out. A language choice is written to the shared preferences, and the
 * activity is recreated so it reloads in that language. The password reset opens
 * ForgotPasswordActivity with the account's email, or the phone number when no email is stored.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.life.timecourses.R;

import app.listeners.MainPaymentActivity;
import app.viewmodel.LanguageViewModel;

/** Settings: the app's language, the user's name and password, and log-out (MainPaymentActivity.hideLoading). */
public class SettingActivity extends MainPaymentActivity {
    public LanguageViewModel languageViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        languageViewModel = new ViewModelProvider(this).get(LanguageViewModel.class);
        ((TextView) findViewById(R.id.language_value)).setText("hi".equals(languageViewModel.getLanguage()) ? R.string.hindi : R.string.english);
        findViewById(R.id.english_button).setOnClickListener(v -> setLanguage("en"));
        findViewById(R.id.hindi_button).setOnClickListener(v -> setLanguage("hi"));
        findViewById(R.id.edit_name_button).setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordActivity.class)));
        findViewById(R.id.change_password_button).setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)
                .putExtra("email", userSession.getEmail().isEmpty() ? userSession.getPhone() : userSession.getEmail())));
        findViewById(R.id.log_out_button).setOnClickListener(v -> hideLoading());
        // opened from the home screen's password prompt (showPassword): straight to the password reset
        if (savedInstanceState == null && getIntent().getBooleanExtra("showPassword", false)) findViewById(R.id.change_password_button).performClick();
    }

    /** Stores the language (read back by attachBaseContext) and redraws the screen in it. */
    private void setLanguage(String code) {
        // commit writes synchronously, so the value is stored before recreate rebuilds the screen
        // and reads it back.
        languageViewModel.prefsEditor.putString("LANGUAGE", code).commit();
        recreate();
    }
}
