/*
 * Resets a password in two steps through homeViewModel. The send step asks for an OTP for the
 * typed e-mail or phone, and the verify step checks the typed OTP against that same address. Each
 * step shows loading and passes this activity as the reply view, whose callbacks switch between
 * the form and message views held in binding. The address is kept in a field between the two
 * steps.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.life.timecourses.R;

import app.view.DashboardView;

/** Forgot password: the account's e-mail or phone gets an OTP; a right OTP opens ChangePasswordActivity. */
public class ForgotPasswordActivity extends AccountActivity implements DashboardView {
    public String email;
    public String otp;
    public Binding binding;

    /** The views the reply callbacks switch between. */
    public static final class Binding {
        public View formView, messageLayout;
        public TextView messageText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        binding = new Binding();
        binding.formView = findViewById(R.id.form_view);
        binding.messageLayout = findViewById(R.id.message_layout);
        binding.messageText = findViewById(R.id.message_text);
        EditText emailInput = findViewById(R.id.email_input);
        // An address passed in the intent is filled in ahead of time, and the user can still edit
        // it.
        if (getIntent().hasExtra("email")) emailInput.setText(getIntent().getStringExtra("email"));
        findViewById(R.id.send_otp_button).setOnClickListener(v -> {
            email = emailInput.getText().toString().trim();
            if (email.isEmpty()) { showErrorMessage(getString(R.string.enter_email_or_phone)); return; }
            showLoading();
            homeViewModel.sendResetOtp(email, this);
        });
        findViewById(R.id.verify_button).setOnClickListener(v -> {
            otp = ((EditText) findViewById(R.id.otp_input)).getText().toString().trim();
            if (otp.isEmpty()) { showErrorMessage(getString(R.string.please_enter_otp_you_received)); return; }
            showLoading();
            // Verify sends the address captured by the last press of send, not whatever the field
            // holds now.
            homeViewModel.verifyResetOtp(email, otp, this);
        });
    }

    public void showUpdateMessage(String message) {
        showErrorMessage(message);
    }
}
