/*
 * Supplies CategoriesFragment with the Drive category request and an ExamCategoryDialogHost
 * adapter that reports picks back to this fragment as its listener.
 */
package app.testseries;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseCategoriesModel;
import com.appx.core.model.CourseCategoryItem;

import java.util.List;

import app.download.ExamCategoryDialogHost;
import fragment.CategoriesFragment;
import retrofit2.Call;

/** The Google Drive course categories; a category replaces this list with its Drive courses. */
public class GoogleDriveCategoryFragment extends CategoriesFragment implements ExamCategoryDialogHost.Listener {
    @Override
    protected Call<CourseCategoriesModel> request() {
        // Uses the inherited viewModel's apiService.
        return viewModel.apiService.getgdcoursecategoriesbyid();
    }

    @Override
    protected RecyclerView.Adapter<?> chips(List<? extends CourseCategoryItem> categories) {
        // A new adapter is built for each category list handed in.
        return new ExamCategoryDialogHost(categories, this);
    }
}
