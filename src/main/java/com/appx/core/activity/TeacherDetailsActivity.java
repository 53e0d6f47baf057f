package com.appx.core.activity;

import android.view.View;
import android.widget.EditText;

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

    @Override
    View.OnClickListener callBackClick(EditText phone) {
        return null; // HUB: new com.amplifyframework.devmenu.b_2(this, phone) once b_2 compiles (case 11)
    }
}
