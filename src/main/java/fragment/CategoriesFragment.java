/*
 * Inflates the shared course-list layout, creates a BaseViewModel scoped to this fragment, and
 * enqueues the subclass's request with a CourseCategoriesCallback. The callback answers through
 * showCourseCategories, which hands the categories to the subclass's chips adapter.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseCategoriesModel;
import com.appx.core.model.CourseCategoryItem;
import com.life.timecourses.R;

import java.util.List;

import app.view.CourseCategoryView;
import app.viewmodel.BaseViewModel;
import app.viewmodel.CourseCategoriesCallback;
import retrofit2.Call;

/** A list of course categories fetched through CourseCategoriesCallback; the subclass picks the request and the chips. */
public abstract class CategoriesFragment extends CoursesFragment implements CourseCategoryView {
    public RecyclerView list;
    public BaseViewModel viewModel;

    /**
     * Called only after viewModel is set, so implementations may use viewModel.apiService.
     */
    protected abstract Call<CourseCategoriesModel> request();

    /**
     * A fresh adapter is built for every answer; the old one is replaced, not updated.
     */
    protected abstract RecyclerView.Adapter<?> chips(List<? extends CourseCategoryItem> categories);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        list = view.findViewById(R.id.course_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        // This step runs last because request() reads viewModel and the answer needs list, so both
        // have to be set first.
        request().enqueue(new CourseCategoriesCallback(viewModel, this));
    }

    @Override
    public void showCourseCategories(List<? extends CourseCategoryItem> categories) {
        // Replaces the list's whole adapter each time.
        list.setAdapter(chips(categories));
    }
}
