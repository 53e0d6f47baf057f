/*
 * Signs a user in with a phone number and a one-time code. The send button stores the trimmed
 * number in phoneNumber and asks HomeViewModel for a code. The verify button either hands off
 * straight to VerifyPhoneClickListener or first has the code checked, with the answer arriving in
 * onOtpVerified. The OtpView callbacks show send errors, switch the send button to a resend label,
 * and go on to sign-in on status 200.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.appx.core.model.OTPSignInResponse;
import com.life.timecourses.R;

import app.listeners.VerifyPhoneClickListener;
import app.utils.SessionManager;
import app.view.OtpView;

/** Sign-in with phone and OTP: "Get OTP" asks the server for one; "Verify" checks it for this device (HomeViewModel.verifyOtp), then signs in (VerifyPhoneClickListener). */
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
        // A number passed in the "phone" extra fills in the field in advance.
        if (getIntent().hasExtra("phone")) phoneInput.setText(getIntent().getStringExtra("phone"));
        findViewById(R.id.send_otp_button).setOnClickListener(v -> {
            // Kept in a field because verifyOtp reads it later; a verify before any send passes
            // null.
            phoneNumber = phoneInput.getText().toString().trim();
            homeViewModel.getOtp(phoneNumber, this);
        });
        VerifyPhoneClickListener signIn = new VerifyPhoneClickListener(this, 1);
        findViewById(R.id.verify_button).setOnClickListener(v -> {
            // An empty OTP or no network gets the sign-in listener's own message; else the OTP is checked for this device first.
            if (otpInput.length() == 0 || !homeViewModel.isOnline()) signIn.onClick(v);
            else homeViewModel.verifyOtp(phoneNumber, otpInput.getText().toString(), this);
        });
        // The close button gets the same listener class with mode 0, while sign-in uses mode 1.
        findViewById(R.id.close_button).setOnClickListener(new VerifyPhoneClickListener(this, 0));
    }

    /** The server's answer to "Get OTP" (sent, or why not). */
    @Override
    public void showOtpError(String message) {
        showErrorMessage(message);
    }

    /** The OTP check failed on the way (app.viewmodel.OtpVerifyCallback): "Get OTP" becomes "Resend OTP". */
    @Override
    public void showOtpResend() {
        ((TextView) findViewById(R.id.send_otp_button)).setText(R.string.resend_otp);
    }

    /** The OTP is right for this device: VerifyPhoneClickListener signs in with it; else the server's reason. */
    @Override
    public void onOtpVerified(OTPSignInResponse response) {
        // A new mode-1 listener runs with the verify button as its view, the same path a direct
        // tap takes when the code is empty or the device is offline.
        if (response.getStatus() == 200) new VerifyPhoneClickListener(this, 1).onClick(findViewById(R.id.verify_button));
        else showOtpError(response.getMessage());
    }
}
