package com.appx.core.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.TeacherPaidCourseModel;

import java.util.List;

import app.download.TeacherCoursePresenter;

/** A teacher's page; its course cards go through TeacherCoursePresenter. */
public class TeacherDetailsActivity extends TeacherScreen {
    @Override
    RecyclerView.Adapter<?> adapter(List<TeacherPaidCourseModel> courses) {
        return new TeacherCoursePresenter(this, courses);
    }
}
