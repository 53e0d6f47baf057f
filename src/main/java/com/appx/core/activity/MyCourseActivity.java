/*
 * Builds the course rows by hand when cartViewModel calls back showMyCourses, with no adapter, so
 * each callback redraws the whole list and re-attaches every row's click handler.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appx.core.model.CourseModel;
import com.life.timecourses.R;

import java.util.List;

import app.listeners.MainPaymentActivity;
import app.view.MyPurchaseView;

/** The signed-in user's courses (get/mycourse); opened from the purchase notification (extra courseid). A tap opens the course's classes. */
public class MyCourseActivity extends MainPaymentActivity implements MyPurchaseView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.my_courses);
        cartViewModel.getMyCourses(this);
    }

    @Override
    public void showMyCourses(List<CourseModel> courses) {
        LinearLayout list = findViewById(R.id.item_list);
        // Old rows are cleared first, so a second callback replaces the list instead of appending
        // to it.
        list.removeAllViews();
        // Null when the activity is opened without the extra; equals(null) is then false for every
        // course, so no row gets the tick.
        String bought = getIntent().getStringExtra("courseid");
        for (CourseModel course : courses) {
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            row.setText(course.getCourseName() + (course.getId().equals(bought) ? "  ✓" : ""));
            row.setOnClickListener(v -> startActivity(new Intent(this, LiveClassesActivity.class).putExtra("courseid", course.getId())));
            list.addView(row);
        }
        TextView empty = findViewById(R.id.empty_text);
        empty.setText(R.string.no_data_available);
        // An empty list shows only the no-data text, and any rows hide it.
        empty.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
