/*
 * Works in two modes chosen by the "otp" extra. With it, the password inputs show for setting a
 * new password for the "userEmail" user; without it, only the name editor shows. The change and
 * back buttons each get a ChangePasswordClickListener with this activity and modes 0 and 1, so
 * userId, userToken and binding are filled before the listeners are attached. Saving a name shows
 * loading and sends the trimmed text through homeViewModel.changeName.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.life.timecourses.R;

import app.listeners.ChangePasswordClickListener;
import app.viewmodel.ProfileViewModel;
import listener.ChangePasswordView;

/**
 * The signed-in user's name, or a new password after the forgot-password OTP (extras userEmail and otp).
 */
public class ChangePasswordActivity extends AccountActivity implements ChangePasswordView {
    public ProfileViewModel viewModel;
    public String userId;
    public String userToken;
    public Binding binding;

    /** The password inputs ChangePasswordClickListener reads. */
    public static final class Binding {
        public View newPasswordInput, confirmPasswordInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // Holds the "userEmail" extra.
        userId = getIntent().getStringExtra("userEmail");
        userToken = getIntent().getStringExtra("otp");
        binding = new Binding();
        binding.newPasswordInput = findViewById(R.id.new_password_input);
        binding.confirmPasswordInput = findViewById(R.id.confirm_password_input);
        // A null otp means no password reset is in progress, so the name editor shows instead.
        findViewById(R.id.password_layout).setVisibility(userToken == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.name_layout).setVisibility(userToken == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.change_password_button).setOnClickListener(new ChangePasswordClickListener(this, 0));
        findViewById(R.id.back_button).setOnClickListener(new ChangePasswordClickListener(this, 1));
        EditText nameInput = findViewById(R.id.name_input);
        // Prefilled from the session, so saving without editing sends the current name.
        nameInput.setText(viewModel.userSession.getName());
        findViewById(R.id.save_name_button).setOnClickListener(v -> {
            showLoading();
            // Leading and trailing spaces are dropped before sending; the text is not otherwise
            // checked here.
            homeViewModel.changeName(nameInput.getText().toString().trim(), this);
        });
    }

    /** A refused or failed change (the callbacks give no reason). */
    public void showErrorMessage() {
        showErrorMessage(getString(R.string.change_not_saved));
    }
}
