/*
 * Shows either one teacher or a list of teachers, depending on the "faculty" extra. With the
 * extra, the teacher's name and qualification fill the page, a button opens that teacher's
 * courses, and onCreate returns before any list or request is set up. Without it, the list is
 * bound to the adapter, and FacultyCallback passes the request's answer to showFaculty, which
 * hands the rows to the adapter.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.FacultyDataModel;
import com.life.timecourses.R;

import java.util.HashMap;
import java.util.List;

import app.download.RowsAdapter;
import app.layout.binding.EmptyStateBinding;
import app.viewmodel.FacultyCallback;
import app.viewmodel.FacultyViewModel;
import listener.FacultyView;

/**
 * Faculty. With the "faculty" extra (SharedClickListener case 23) it shows that teacher, and "Courses of this teacher"
 * opens the teacher's page (UpTeacherDetailsActivity); without it, the faculty
 * list of the "course_id" extra (all when absent), loaded through FacultyCallback.
 */
public class FacultyActivity extends ContentActivity implements FacultyView {
    /** A row's binding is the shared EmptyStateBinding holder; a tap opens that teacher (SharedClickListener case 23). */
    public RowsAdapter<FacultyDataModel> adapter = new RowsAdapter<>(f -> new String[]{f.getName(), f.getQualification()},
            (row, f) -> row.setOnClickListener(new SharedClickListener(EmptyStateBinding.bind(row), f)));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faculty);
        FacultyDataModel faculty = (FacultyDataModel) getIntent().getSerializableExtra("faculty");
        if (faculty != null) {
            ((TextView) findViewById(R.id.faculty_name)).setText(faculty.getName());
            ((TextView) findViewById(R.id.faculty_qualification)).setText(faculty.getQualification());
            findViewById(R.id.faculty_courses).setVisibility(View.VISIBLE);
            // The listener captures this faculty object, so the page it opens always belongs to
            // the teacher shown here.
            findViewById(R.id.faculty_courses).setOnClickListener(v -> startActivity(new Intent(this, UpTeacherDetailsActivity.class)
                    .putExtra("teacherId", faculty.getId()).putExtra("teacherName", faculty.getName())));
            return;
        }
        RecyclerView list = findViewById(R.id.faculty_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        FacultyViewModel viewModel = new ViewModelProvider(this).get(FacultyViewModel.class);
        HashMap<String, String> params = new HashMap<>();
        String courseId = getIntent().getStringExtra("course_id");
        // A missing course id is sent as "-1" rather than left out, so the request always carries
        // the key.
        params.put("course_id", courseId == null ? "-1" : courseId);
        // The callback receives this activity as its view, which is how the rows reach
        // showFaculty.
        viewModel.api.getFacultyClassesResponse(params).enqueue(new FacultyCallback(this, true, viewModel));
    }

    @Override
    public void showFaculty(List<FacultyDataModel> faculty) {
        adapter.show(faculty);
    }
}
