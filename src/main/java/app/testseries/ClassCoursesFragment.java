/*
 * Shows the courses for one class number as tabs: an all-courses tab, one tab for each exam
 * category cached in preferences, and a my-courses tab. onViewCreated resolves resources and the
 * title, then builds CoursePagerAdapter, which reads the category cache and fixes the tab titles.
 * It then attaches the adapter to the ViewPager and links it with the TabLayout. The class number
 * chosen at construction is passed into the course fragments of the first and last tabs.
 */
package app.testseries;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.BaseViewModel;
import app.viewmodel.CourseViewModel;
import app.utils.AppUtils;
import fragment.AllCoursesFragment;
import fragment.CategoryCoursesFragment;
import com.appx.core.model.CourseCategoryItem;
import com.google.android.material.tabs.TabLayout;
import com.life.timecourses.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassCoursesFragment extends BaseFragment {

    /**
     * Set only by the int constructor; the no-argument constructor leaves it 0, and the title then
     * reads "Class 0".
     */
    public int classNumber;
    public Context context2;
    public ArrayList<CourseCategoryItem> categoryItems;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public static CoursePagerAdapter pagerAdapter;
    public Resources resources;
    public TextView titleView;

    public ClassCoursesFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context2 = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_course, container, false);
    }

    @Override
    public void onDetach() {
        context2 = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before CoursePagerAdapter is constructed, because the adapter's constructor
        // reads tab strings from it.
        resources = context2.getResources();
        categoryItems = new ArrayList<>();
        titleView = view.findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(String.format("Class %s", classNumber));

        BaseViewModel viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        CourseViewModel courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);

        tabLayout = view.findViewById(R.id.course_tabs);
        viewPager = view.findViewById(R.id.course_tabs_viewPager);

        if (getActivity() != null) {
            pagerAdapter = new CoursePagerAdapter(getChildFragmentManager());
            // Keeps every page other than the current one alive. Example: three categories give
            // five tabs, so the limit is 4; a lone tab still gets a limit of 1.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

            viewPager.setAdapter(pagerAdapter);
        }
    }

    public class CoursePagerAdapter extends FragmentPagerAdapter {

        public ArrayList<String> tabTitles;

        public CoursePagerAdapter(FragmentManager fragmentManager) {
            // behavior 1: only the current fragment is resumed
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            tabTitles = new ArrayList<>();
            tabTitles.add(resources.getString(R.string.all_courses));

            Type type = new TypeToken<List<CourseCategoryItem>>() {
            }.getType();
            categoryItems = new ArrayList<>();
            // A missing cache entry defaults to an empty string, which Gson turns into null; the
            // check below then replaces it with an empty list, leaving only the two fixed tabs.
            categoryItems = new Gson().fromJson(AppUtils.getPreferences(getContext()).getString("ALL_CATEGORIES_LIST", ""), type);
            if (ClassCoursesFragment.this.categoryItems == null) {
                ClassCoursesFragment.this.categoryItems = new ArrayList<>();
            }
            // one tab per cached category, between All and My courses
            for (CourseCategoryItem item : ClassCoursesFragment.this.categoryItems)
                tabTitles.add(item.getExamCategory());

            tabTitles.add(resources.getString(R.string.my_courses));

        }

        @Override
        public int getCount() {
            // The count is always at least 2, because the all and my tabs are always added.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            if (position == 0)
                return resources.getString(R.string.all_courses);
            else if (position == tabTitles.size() - 1)
                return resources.getString(R.string.my_courses);
            else {
                // Positions between the first and last tabs map directly to tabTitles at the same
                // index; a position outside the list reaches the null return.
                for (int i=1; i<tabTitles.size()-1; i++) {
                    if (position == i)
                        return tabTitles.get(i);
                }
                return null;
            }
        }

        @Override
        public Fragment getItem(int position) {

            // Stays a plain empty Fragment only if no branch matches the position.
            Fragment f = new Fragment();

            if (position == 0) {
                f = new AllCoursesFragment(classNumber);
            } else if (position == tabTitles.size() - 1) {
                // With no categories the last position is 1, so the second tab is always my
                // courses.
                f = new MyCoursesFragment(classNumber);
            } else {
                // Example: with titles All, A, B, My, position 2 builds CategoryCoursesFragment
                // for "B".
                for (int i=1; i<tabTitles.size()-1; i++) {
                    if (position == i)
                        f = new CategoryCoursesFragment(tabTitles.get(i));
                }
            }
            return f;
        }
    }

    public ClassCoursesFragment(int classNumber) {
        this.classNumber = classNumber;
    }
}
