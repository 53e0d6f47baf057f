/*
 * Builds the view and a BaseViewModel scoped to this fragment, then shows a wait message and
 * enqueues the subclass's request. The answer lands in showCourses, showCoursesEmpty or
 * showEmptyView, which either put in a new CourseListAdapter or show a message over the list.
 * Subclasses change only request() and, if they need to, mode().
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseModel;
import com.life.timecourses.R;

import java.util.List;

import app.download.CourseListAdapter;
import app.view.CourseListView;
import app.viewmodel.BaseViewModel;
import app.viewmodel.CourseResponseCallback;
import retrofit2.Call;

/** A list of course cards; the subclass names the request, CourseResponseCallback shows its answer. */
public abstract class CourseListFragment extends CoursesFragment implements CourseListView {
    public RecyclerView list;
    public TextView message;
    public BaseViewModel viewModel;

    /** The request for this list's courses. */
    abstract Call<com.appx.core.model.CourseResponseModel> request();

    /** CourseListAdapter's mode: 1 for the user's own courses, else 0. */
    int mode() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        list = view.findViewById(R.id.course_list);
        message = view.findViewById(R.id.course_list_message);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        // This needs message, so the view lookups above must come first; the wait text stays until
        // an answer replaces it.
        showCoursesLoading();
        // Runs after viewModel is set, because request() implementations read
        // viewModel.apiService.
        request().enqueue(new CourseResponseCallback(viewModel, this));
    }

    @Override
    public void showCoursesLoading() {
        message.setVisibility(View.VISIBLE);
        message.setText(R.string.please_wait);
    }

    @Override
    public void showCoursesEmpty() {
        message.setVisibility(View.VISIBLE);
        message.setText(R.string.no_data_available);
    }

    @Override
    public void showCourses(List<CourseModel> courses) {
        showFilteredCourses(courses);
    }

    @Override
    public void showFilteredCourses(List<CourseModel> courses) {
        // A null list and an empty list both show the no-data message and keep whatever adapter
        // was already set.
        if (courses == null || courses.isEmpty()) {
            showCoursesEmpty();
            return;
        }
        message.setVisibility(View.GONE);
        // A new adapter is made on every call, so a second answer replaces the first list rather
        // than adding to it.
        list.setAdapter(new CourseListAdapter(getContext(), courses, mode()));
    }

    /**
     * A single course is ignored here; it does not change the list.
     */
    @Override
    public void showCourse(CourseModel course) {
    }

    @Override
    public void showEmptyView() {
        showCoursesEmpty();
    }
}
