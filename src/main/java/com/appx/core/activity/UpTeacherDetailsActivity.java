package com.appx.core.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.TeacherPaidCourseModel;

import java.util.List;

import app.download.TeacherCoursesAdapter;

/** A teacher's page; its course cards go through TeacherCoursesAdapter. */
public class UpTeacherDetailsActivity extends TeacherScreen {
    @Override
    RecyclerView.Adapter<?> adapter(List<TeacherPaidCourseModel> courses) {
        return new TeacherCoursesAdapter(this, this, courses, true, false, this);
    }
}
