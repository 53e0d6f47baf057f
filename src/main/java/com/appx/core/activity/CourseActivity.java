package com.appx.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.life.timecourses.R;

import app.testseries.GoogleDriveCategoryFragment;
import fragment.CourseCategoryFragment;
import fragment.CourseTabsFragment;

/**
 * The course lists, by the "type" extra: 1 the categories (a category shows its courses), 2 the
 * category tabs, 3 the Google Drive categories.
 */
public class CourseActivity extends CoursesBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ((TextView) findViewById(R.id.course_screen_title)).setText(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) show(getIntent().getIntExtra("type", 1));
    }

    void show(int type) {
        Fragment fragment = type == 2 ? new CourseTabsFragment() : type == 3 ? new GoogleDriveCategoryFragment() : new CourseCategoryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.layout, fragment).commit();
    }
}
