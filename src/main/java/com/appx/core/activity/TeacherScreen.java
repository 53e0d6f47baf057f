package com.appx.core.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.TeacherPaidCourseModel;
import com.appx.core.model.TeacherPaidCourseResponseModel;
import com.life.timecourses.R;

import app.view.TeacherCourseView;
import app.viewmodel.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A teacher (extras "teacherId", "teacherName"): a call-back request and the teacher's courses. */
public abstract class TeacherScreen extends CoursesBaseActivity implements TeacherCourseView {
    public Activity activity;
    public Dialog callbackDialog;
    public EditText couponEditText;
    public RecyclerView coursesView;
    public BaseViewModel teacherViewModel;

    /** The adapter of the teacher's course cards. */
    abstract RecyclerView.Adapter<?> adapter(java.util.List<TeacherPaidCourseModel> courses);

    /** Submit of the call-back request (the phone-number checks). */
    abstract View.OnClickListener callBackClick(EditText phone);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        activity = this;
        teacherViewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        ((TextView) findViewById(R.id.teacher_name)).setText(getIntent().getStringExtra("teacherName"));
        coursesView = findViewById(R.id.teacher_courses);
        coursesView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.request_call_back).setOnClickListener(v -> showCallbackDialog());
        refreshCourses();
    }

    public void showCallbackDialog() {
        callbackDialog = new Dialog(this);
        callbackDialog.setContentView(R.layout.dialog_call_back);
        callbackDialog.findViewById(R.id.call_back_submit).setOnClickListener(callBackClick(callbackDialog.findViewById(R.id.call_back_phone)));
        callbackDialog.show();
    }

    /** Asks the server again for the teacher's courses (bought ones read "View course"). */
    public void refreshCourses() {
        showTeacherCoursesLoading();
        teacherViewModel.apiService.getAboutTeacherCrouseList(getIntent().getStringExtra("teacherId")).enqueue(new Callback<TeacherPaidCourseResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<TeacherPaidCourseResponseModel> call, @NonNull Response<TeacherPaidCourseResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) showTeacherCourses(response.body().getData());
                else teacherViewModel.handleError(TeacherScreen.this, response.code());
            }

            @Override
            public void onFailure(@NonNull Call<TeacherPaidCourseResponseModel> call, @NonNull Throwable t) {
                teacherViewModel.handleError(TeacherScreen.this, 500);
            }
        });
    }

    @Override
    public void showTeacherCoursesLoading() {
    }

    @Override
    public void showTeacherCourses(java.util.List<TeacherPaidCourseModel> courses) {
        coursesView.setAdapter(adapter(courses));
    }

    @Override
    public void showTeacherCourse(TeacherPaidCourseModel course) {
        // PAYMENT: open a bought course, offer to buy any other (after MainPaymentActivity compiles)
    }
}
