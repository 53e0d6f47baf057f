/*
 * Hosts a ViewPager whose adapter makes one CategoryCoursesFragment for each name in categoryList
 * and titles each page with that name.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

/** One page of courses per exam category, in categoryList's order. */
public class CategoryPagerFragment extends Fragment {
    public List<String> categoryList = new ArrayList<>();
    public ViewPager viewPager;

    public CategoryPagerFragment() {
    }

    public CategoryPagerFragment(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is itself the ViewPager, which is why it is cast and then returned as
        // the fragment's view.
        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_category_pager, container, false);
        // The child fragment manager makes the pages belong to this fragment; with this behaviour
        // only the visible page is resumed, and the others stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls this only for positions that have no fragment yet; otherwise
                // it reuses the existing page.
                return new CategoryCoursesFragment(categoryList.get(position));
            }

            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categoryList.get(position);
            }
        });
        return viewPager;
    }
}
