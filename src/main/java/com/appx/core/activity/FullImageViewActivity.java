/*
 * Shows full screen the image whose address arrives in the "image" extra, loaded by ImageLoader
 * into the screen's single ImageView.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.life.timecourses.R;

import app.base.BaseActivity;
import app.utils.ImageLoader;

/** One image full screen, from the "image" extra (a doubt comment's image, SharedClickListener case 22). */
public class FullImageViewActivity extends BaseActivity {
    public ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        image = findViewById(R.id.full_image);
        ImageLoader.load(this, image, getIntent().getStringExtra("image"));
    }
}
