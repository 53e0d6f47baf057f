package com.appx.core.activity;

import android.widget.Toast;

import app.base.BaseActivity;
import app.view.BaseView;

/** TEMPORARY base of the COURSES paying screens until app.listeners.MainPaymentActivity compiles. */
public abstract class CoursesBaseActivity extends BaseActivity implements BaseView {
    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public void showNetworkError() { }
    @Override public void showErrorMessage(String message) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }
    @Override public void showEmptyView() { }
    @Override public void showToast(String message) { }
    @Override public void showDialog(String title, String message, int type) { }
    @Override public void onActionResult(int requestCode, String message, int a, int b, int c) { }
}
