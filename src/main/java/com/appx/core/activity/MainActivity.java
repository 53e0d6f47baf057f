package com.appx.core.activity;

import android.os.Bundle;

import com.life.timecourses.R;

import app.base.BaseActivity;

/** The home screen. */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
