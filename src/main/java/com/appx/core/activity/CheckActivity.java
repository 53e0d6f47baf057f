/*
 * Shows a result from its intent: the title and message extras as text, and a red cross when
 * "type" is 0 or absent, otherwise a green check. OK only closes the screen, and nothing is
 * returned to the caller.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.life.timecourses.R;

import app.base.BaseActivity;

/** The outcome of a payment step (BaseView.showDialog): title, message, and type 0 for a problem. */
public class CheckActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        ((TextView) findViewById(R.id.check_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.check_message)).setText(getIntent().getStringExtra("message"));
        ((ImageView) findViewById(R.id.check_icon)).setImageResource(
                getIntent().getIntExtra("type", 0) == 0 ? R.drawable.ic_clear_red : R.drawable.ic_check_green);
        findViewById(R.id.check_ok).setOnClickListener(v -> finish());
    }
}
