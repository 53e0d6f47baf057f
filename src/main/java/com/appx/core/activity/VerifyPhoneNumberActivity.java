package com.appx.core.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.appx.core.model.OTPSignInResponse;
import com.life.timecourses.R;

import app.listeners.VerifyPhoneClickListener;
import app.utils.SessionManager;
import app.view.OtpView;

/** Sign-in with phone and OTP: "Get OTP" asks the server for one, "Verify" signs in (VerifyPhoneClickListener). */
public class VerifyPhoneNumberActivity extends AccountActivity implements OtpView {
    public EditText otpInput;
    public String phoneNumber;
    public SessionManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_number);
        loginManager = new SessionManager(this);
        otpInput = findViewById(R.id.otp_input);
        EditText phoneInput = findViewById(R.id.phone_input);
        if (getIntent().hasExtra("phone")) phoneInput.setText(getIntent().getStringExtra("phone"));
        findViewById(R.id.send_otp_button).setOnClickListener(v -> {
            phoneNumber = phoneInput.getText().toString().trim();
            homeViewModel.getOtp(phoneNumber, this);
        });
        findViewById(R.id.verify_button).setOnClickListener(new VerifyPhoneClickListener(this, 1));
        findViewById(R.id.close_button).setOnClickListener(new VerifyPhoneClickListener(this, 0));
    }

    /** The server's answer to "Get OTP" (sent, or why not). */
    @Override
    public void showOtpError(String message) {
        showErrorMessage(message);
    }

    /** OtpView's verify replies (app.viewmodel.OtpVerifyCallback): this screen verifies through VerifyPhoneClickListener instead. */
    @Override
    public void showOtpResend() {
    }

    @Override
    public void onOtpVerified(OTPSignInResponse response) {
    }
}
