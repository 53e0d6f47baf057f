/*
 * Requests the whole drive course list, keeps the courses of examCategory (all of them when it is
 * null), and binds each one to a reused note row that shows the name and price. Failed or bodiless
 * answers go to BaseViewModel.handleError with the HTTP code, or with 500 when the call itself
 * failed.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.GoogleDriveCourseListResponse;
import com.appx.core.model.GoogleDriveCourseModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The Google Drive courses of one exam category, with their prices. */
public class GoogleDriveCoursesFragment extends CoursesFragment {
    public String examCategory;
    public RecyclerView list;
    public TextView message;

    public GoogleDriveCoursesFragment() {
    }

    public GoogleDriveCoursesFragment(String examCategory) {
        this.examCategory = examCategory;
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
        // Kept as a local because only the callback below uses it; ViewModelProvider(this) still
        // ties it to this fragment.
        BaseViewModel viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        viewModel.apiService.getGoogleDriveCourseList().enqueue(new Callback<GoogleDriveCourseListResponse>() {
            @Override
            public void onResponse(@NonNull Call<GoogleDriveCourseListResponse> call, @NonNull Response<GoogleDriveCourseListResponse> response) {
                // A non-2xx code and an empty body both count as errors, so handleError gets, for
                // example, 404, or 200 when the body is null.
                if (!response.isSuccessful() || response.body() == null) {
                    viewModel.handleError(GoogleDriveCoursesFragment.this, response.code());
                    return;
                }
                List<GoogleDriveCourseModel> courses = new ArrayList<>();
                // Filtering happens here rather than on the server. With examCategory A and course
                // categories A, B, A, two courses are kept. A course whose category is null is
                // kept only when examCategory is null.
                for (GoogleDriveCourseModel c : response.body().getData())
                    if (examCategory == null || examCategory.equals(c.getExamCategory())) courses.add(c);
                showDriveCourses(courses);
            }

            @Override
            public void onFailure(@NonNull Call<GoogleDriveCourseListResponse> call, @NonNull Throwable t) {
                viewModel.handleError(GoogleDriveCoursesFragment.this, 500);
            }
        });
    }

    void showDriveCourses(List<GoogleDriveCourseModel> courses) {
        // The message shows only when the result is empty; its text is set either way.
        message.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
        message.setText(R.string.no_data_available);
        // A fresh inline adapter over this call's list; it is never updated, only replaced by the
        // next call.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // ViewHolder is abstract, hence the empty anonymous subclass; the rows reuse the
                // PDF-note item layout.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_pdf_note, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                GoogleDriveCourseModel course = courses.get(position);
                ((TextView) holder.itemView.findViewById(R.id.pdf_note_title)).setText(course.getCourseName());
                ((TextView) holder.itemView.findViewById(R.id.pdf_note_status)).setText(getString(R.string.price_rupees, course.getPrice()));
            }

            @Override
            public int getItemCount() {
                return courses.size();
            }
        });
    }
}
