/*
 * Gives the sign-in and password screens a HomeViewModel and the BaseView callbacks. showLoading
 * opens a blocking progress dialog. showEmptyView closes that dialog, and showErrorMessage closes
 * it before showing text. hideLoading restarts at SplashActivity in an emptied task.
 */
package com.appx.core.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.life.timecourses.R;

import app.base.BaseActivity;
import app.view.BaseView;
import app.viewmodel.HomeViewModel;

/** Base of the sign-in and password screens: the BaseView slots as these screens use them. */
public class AccountActivity extends BaseActivity implements BaseView {
    public ProgressDialog progressDialog;
    public HomeViewModel homeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) keeps the same HomeViewModel across configuration changes such
        // as rotation; subclasses can use the field once super.onCreate returns.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void showLoading() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Back cannot dismiss it; in this code only showEmptyView, called directly or through
        // showErrorMessage, closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** The session ended (a 401): back to the start, signed out. */
    @Override
    public void hideLoading() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return to a
        // signed-in screen; finish() ends this one too.
        startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void showEmptyView() {
        // The null and isShowing checks let this run before any showLoading or after the dialog is
        // gone.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** The screen's message line (id account_message). */
    @Override
    public void showErrorMessage(String message) {
        showEmptyView();
        // The subclass layout must contain account_message, or findViewById returns null here.
        TextView text = findViewById(R.id.account_message);
        text.setText(message);
        text.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showDialog(String title, String message, int color) {
    }

    @Override
    public void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice) {
    }
}
