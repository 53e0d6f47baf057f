/*
 * Fetches the exam categories through getMultiCategory. When MultipleCategoriesCallback answers,
 * it builds a horizontal chip row and a CategoryPagerFragment with one page per category, both
 * from the same list in the same order, so a chip's index matches its page's index. On error the
 * chip row is hidden.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseCategoryItem;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.download.ExamCategoryTabsHost;
import app.view.MultipleCategoriesView;
import app.viewmodel.BaseViewModel;
import app.viewmodel.MultipleCategoriesCallback;

/** Category chips over a pager of each category's courses; a chip turns the pager to it (SharedClickListener case 19). */
public class CourseTabsFragment extends CoursesFragment implements MultipleCategoriesView, ExamCategoryTabsHost.Listener {
    public CategoryPagerFragment categoryPager;
    public RecyclerView chips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        chips = view.findViewById(R.id.category_chips);
        chips.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        BaseViewModel viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        viewModel.apiService.getMultiCategory().enqueue(new MultipleCategoriesCallback(viewModel, this));
    }

    @Override
    public void showCategories(List<CourseCategoryItem> categories) {
        List<String> names = new ArrayList<>();
        // Names are taken from getExamCategory in list order; each one becomes a page title and
        // the category that its page requests.
        for (CourseCategoryItem c : categories) names.add(c.getExamCategory());
        chips.setAdapter(new ExamCategoryTabsHost(categories, this));
        // A new pager is made for each answer; the replace below drops the previous one.
        categoryPager = new CategoryPagerFragment(names);
        // commitNow runs the transaction before returning, so categoryPager is already attached by
        // the time any chip can react.
        getChildFragmentManager().beginTransaction().replace(R.id.category_pager_container, categoryPager).commitNow();
    }

    @Override
    public void showCategoriesError() {
        // Only the chips disappear; the pager container is left as it was.
        chips.setVisibility(View.GONE);
    }
}
