/*
 * Fetches all course categories through getCategoryData and shows them with an
 * ExamCategoryPresenter, which reports back to this fragment as its listener.
 */
package fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseCategoriesModel;
import com.appx.core.model.CourseCategoryItem;

import java.util.List;

import app.download.ExamCategoryPresenter;
import retrofit2.Call;

/** The course categories; a category replaces this list with its courses (SharedClickListener case 15). */
public class CourseCategoryFragment extends CategoriesFragment implements ExamCategoryPresenter.Listener {
    @Override
    protected Call<CourseCategoriesModel> request() {
        return viewModel.apiService.getCategoryData();
    }

    @Override
    protected RecyclerView.Adapter<?> chips(List<? extends CourseCategoryItem> categories) {
        // Passing this makes the fragment the presenter's listener; a new presenter is built for
        // each answer.
        return new ExamCategoryPresenter(categories, this);
    }
}
