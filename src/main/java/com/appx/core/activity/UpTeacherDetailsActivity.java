package com.appx.core.activity;

import android.view.View;
import android.widget.EditText;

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

    @Override
    View.OnClickListener callBackClick(EditText phone) {
        return null; // HUB: new com.amplifyframework.devmenu.b_2(this, phone) once b_2 compiles (case 12)
    }
}
