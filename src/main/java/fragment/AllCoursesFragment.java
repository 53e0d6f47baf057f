/*
 * Lists the course cards for a class number, which is sent to getDataPacket.
 */
package fragment;

import com.appx.core.model.CourseResponseModel;

import retrofit2.Call;

/** All courses of one class (exam id; 0 for every class). */
public class AllCoursesFragment extends CourseListFragment {
    public int classNumber;

    /**
     * The no-argument form leaves classNumber at 0, which request() sends unchanged.
     */
    public AllCoursesFragment() {
    }

    public AllCoursesFragment(int classNumber) {
        this.classNumber = classNumber;
    }

    @Override
    Call<CourseResponseModel> request() {
        return viewModel.apiService.getDataPacket(classNumber);
    }
}
