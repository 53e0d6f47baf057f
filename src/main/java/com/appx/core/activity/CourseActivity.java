/*
 * Shows one of several course screens, chosen from the launching intent. An "id" extra loads that
 * single course. Otherwise the "type" extra either starts a categories request (type 0) or places
 * a fragment in the layout container. Courses opened from any of these lists arrive at openCourse,
 * are fetched, and come back through showCourseDetail. That method either sends the course to the
 * user's courses or opens the upsell dialog. Coupon and upsell taps are handed to the listeners
 * built at the end of the class.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.CourseCategoryItem;
import com.appx.core.model.CourseModel;
import com.life.timecourses.R;

import java.util.List;

import app.listeners.CourseCouponClickListener;
import app.testseries.ClassCoursesFragment;
import app.testseries.GoogleDriveCategoryFragment;
import app.view.MultipleCategoriesView;
import app.viewmodel.BaseViewModel;
import app.viewmodel.MultipleCategoriesCallback;
import fragment.CourseCategoryFragment;
import fragment.CourseTabsFragment;

/**
 * The course lists, by the "type" extra: 0 (default) the tabs of one class ("exam_id"; All, the
 * categories, My courses), 1 the categories (a category shows its courses), 2 the category tabs, 3
 * the Google Drive categories. A course opened from a list (ClickHandler type 8) goes to the user's
 * courses when bought or free, else to the upsell dialog and the payment sheet.
 */
public class CourseActivity extends BuyingActivity implements MultipleCategoriesView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ((TextView) findViewById(R.id.course_screen_title)).setText(getIntent().getStringExtra("title"));
        // On a recreated activity the fragment manager restores the shown fragment, so the course
        // is not fetched again and no fragment is added a second time.
        if (savedInstanceState != null) return;
        if (getIntent().hasExtra("id")) { // a course card opened from a list (BuyingActivity.openCourse): that course, and no tabs
            loadCourse(getIntent().getStringExtra("id"));
            return;
        }
        // A missing "type" extra counts as 0, the class tabs.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // the class tabs read the categories that MultipleCategoriesCallback caches
            BaseViewModel viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
            // This activity is passed as the MultipleCategoriesView, so the answer comes back
            // through showCategories or showCategoriesError.
            viewModel.apiService.getMultiCategory().enqueue(new MultipleCategoriesCallback(viewModel, this));
        } else {
            // Any type other than 2 or 3 gets the category list, so type 1 and an unknown type
            // such as 5 both show CourseCategoryFragment.
            show(type == 2 ? new CourseTabsFragment() : type == 3 ? new GoogleDriveCategoryFragment() : new CourseCategoryFragment());
        }
    }

    void show(Fragment fragment) {
        // replace removes whatever the container held, so only one list fragment is ever shown
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout, fragment).commit();
    }

    @Override
    public void showCategories(List<CourseCategoryItem> categories) {
        show(new ClassCoursesFragment(getIntent().getIntExtra("exam_id", 0)));
    }

    @Override
    public void showCategoriesError() {
        // A failed request still shows the class tabs, with exam_id 0 when the extra is missing,
        // so the screen is not left blank.
        show(new ClassCoursesFragment(getIntent().getIntExtra("exam_id", 0)));
    }

    /** ClickHandler type 8: the course is fetched (get/course_by_id) and then shown. */
    @Override
    public void openCourse(String courseId, String testSeriesId, int mode) {
        loadCourse(courseId);
    }

    /** A bought or free course opens among the user's courses (openMyCourse adds a free one first), and a list's course page closes; any other offers its add-ons to buy it. */
    @Override
    public void showCourseDetail(CourseModel course) {
        // The course is stored in the inherited courseModel field before either branch runs.
        courseModel = course;
        // For example, isPaid "0" with price "0" is free and goes to openMyCourse with false. The
        // last argument is true only when this screen was opened for one course through "id".
        if ("1".equals(course.getIsPaid()) || "0".equals(course.getPrice()))
            openMyCourse(course.getId(), "1".equals(course.getIsPaid()), new Intent(this, MyCourseActivity.class).putExtra("courseid", course.getId())
                    .putExtra("testid", course.getTest_series_id()), getIntent().hasExtra("id"));
        else showUpsellDialog(course);
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        return new CourseCouponClickListener(this, type, id);
    }

    @Override
    public View.OnClickListener upsellListener(CourseModel course) {
        return new SharedClickListener(this, course);
    }
}
