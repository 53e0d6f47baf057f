/*
 * Lists the course cards of one exam category, using a query-string request.
 */
package fragment;

import com.appx.core.model.CourseResponseModel;

import retrofit2.Call;

/** The courses of one exam category. */
public class CategoryCoursesFragment extends CourseListFragment {
    public String examCategory;

    public CategoryCoursesFragment() {
    }

    public CategoryCoursesFragment(String examCategory) {
        this.examCategory = examCategory;
    }

    @Override
    Call<CourseResponseModel> request() {
        // The path is built by plain concatenation, so category X gives
        // get/courselist?exam_category=X.
        return viewModel.apiService.getCourseResponseUrl("get/courselist?exam_category=" + examCategory);
    }
}
