/*
 * Gives content screens a BaseView where the loading and empty slots do nothing, errors and
 * network problems are short toasts, and dialogs are plain alert dialogs with a single OK button.
 */
package com.appx.core.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.life.timecourses.R;

import app.base.BaseActivity;
import app.view.BaseView;

/** Base of the home and content screens: the BaseView slots as their view models use them. */
public abstract class ContentActivity extends BaseActivity implements BaseView {
    @Override public void showLoading() { }

    /** BaseViewModel ends a 401 here, after clearing the session: back to the start. */
    @Override
    public void hideLoading() {
        // NEW_TASK with CLEAR_TASK removes every screen in the task, so Back cannot return to a
        // screen from the ended session.
        startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override public void showNetworkError() { showToast(getString(R.string.no_internet_connection)); }
    @Override public void showErrorMessage(String message) { showToast(message); }
    @Override public void showEmptyView() { }
    @Override public void showToast(String message) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }

    @Override
    public void showDialog(String title, String message, int type) {
        // The type argument is ignored, and OK only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Action results are ignored at this level.
     */
    @Override public void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice) { }
}
