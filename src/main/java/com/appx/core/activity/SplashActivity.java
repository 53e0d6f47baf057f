package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;

import com.life.timecourses.R;

import app.base.BaseActivity;

/** The launcher: shows the logo, then opens the home screen. */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
