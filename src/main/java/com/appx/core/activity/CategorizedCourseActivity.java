/*
 * Shows either one category's courses or the list of categories, depending on whether the
 * "category" extra is present. With a category, a CategoryCoursesFragment fills R.id.layout.
 * Without one, the categories are fetched and CategoryListHandler lists them in course_categories.
 * The activity_course layout replaces the base layout after BuyingActivity.onCreate has looked up
 * its own views. This screen supplies SharedClickListener as the upsell dialog's buy button, so
 * the dialog can start a purchase here.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.CourseCategoryItem;
import com.appx.core.model.CourseModel;
import com.life.timecourses.R;

import java.util.List;

import app.download.CategoryListHandler;
import app.view.CourseCategoryView;
import app.viewmodel.BaseViewModel;
import app.viewmodel.CourseCategoriesCallback;
import fragment.CategoryCoursesFragment;

/**
 * The courses of the "category" extra (a course's Buy offers its add-ons, then the payment sheet);
 * without one, the categories (a category opens this screen for it).
 */
public class CategorizedCourseActivity extends BuyingActivity implements CourseCategoryView {
    public RecyclerView categoriesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        String category = getIntent().getStringExtra("category");
        ((TextView) findViewById(R.id.course_screen_title)).setText(category);
        categoriesView = findViewById(R.id.course_categories);
        categoriesView.setLayoutManager(new LinearLayoutManager(this));
        if (category != null) {
            // Only on first creation: after a recreate, the fragment manager restores the fragment
            // itself, and replacing it again would swap in a fresh copy.
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction().replace(R.id.layout, new CategoryCoursesFragment(category)).commit();
        } else {
            BaseViewModel viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
            // The category list has no refresh path; it is fetched once per creation.
            viewModel.apiService.getCourseCategoriesResponseModel().enqueue(new CourseCategoriesCallback(viewModel, this));
        }
    }

    @Override
    public void showCourseCategories(List<? extends CourseCategoryItem> categories) {
        categoriesView.setAdapter(new CategoryListHandler(categories, this));
    }

    @Override
    public View.OnClickListener upsellListener(CourseModel course) {
        return new SharedClickListener(this, course);
    }
}
