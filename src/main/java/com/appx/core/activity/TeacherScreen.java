/*
 * Shows one teacher's name, courses and a call-back request, and leaves the course adapter, the
 * coupon listener and the Submit listener to subclasses. refreshCourses fetches the courses for
 * the "teacherId" extra and hands them to showTeacherCourses. A tapped course reaches
 * showTeacherCourse, which either opens it or shows the payment sheet. After a purchase,
 * showHomeScreen fetches the list again so the bought card changes.
 */
package com.appx.core.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.PurchaseType;
import com.appx.core.model.TeacherPaidCourseModel;
import com.appx.core.model.TeacherPaidCourseResponseModel;
import com.life.timecourses.R;

import app.download.CallBackRequest;
import app.view.TeacherCourseView;
import app.viewmodel.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A teacher (extras "teacherId", "teacherName"): a call-back request and the teacher's courses; a
 * bought or free course opens among the user's courses, any other sells through the payment sheet.
 */
public abstract class TeacherScreen extends BuyingActivity implements TeacherCourseView {
    public Dialog callbackDialog;
    public EditText couponEditText;
    public RecyclerView coursesView;
    public BaseViewModel teacherViewModel;

    /** The adapter of the teacher's course cards. */
    abstract RecyclerView.Adapter<?> adapter(java.util.List<TeacherPaidCourseModel> courses);

    /** The call-back request's Submit: SharedClickListener for this page (cases 11, 12). */
    abstract View.OnClickListener callBack(EditText phone);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        teacherViewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        ((TextView) findViewById(R.id.teacher_name)).setText(getIntent().getStringExtra("teacherName"));
        coursesView = findViewById(R.id.teacher_courses);
        coursesView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.request_call_back).setOnClickListener(v -> showCallbackDialog());
        refreshCourses();
    }

    public void showCallbackDialog() {
        // callBack is passed as a function, so each subclass decides what Submit does with the
        // phone field. The returned dialog is kept in callbackDialog.
        callbackDialog = CallBackRequest.show(this, this::callBack);
    }

    /** Asks the server again for the teacher's courses (bought ones read "View course"). */
    public void refreshCourses() {
        showTeacherCoursesLoading();
        teacherViewModel.apiService.getAboutTeacherCrouseList(getIntent().getStringExtra("teacherId")).enqueue(new Callback<TeacherPaidCourseResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<TeacherPaidCourseResponseModel> call, @NonNull Response<TeacherPaidCourseResponseModel> response) {
                // A success with no body counts as an error and is reported with its response
                // code.
                if (response.isSuccessful() && response.body() != null) showTeacherCourses(response.body().getData());
                else teacherViewModel.handleError(TeacherScreen.this, response.code());
            }

            @Override
            public void onFailure(@NonNull Call<TeacherPaidCourseResponseModel> call, @NonNull Throwable t) {
                // A network failure has no HTTP code, so it is reported as 500.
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
        // A bought course (isPaid "1") or a free one (price "0") opens directly. The boolean tells
        // openMyCourse whether it was bought, so a free course passes false.
        if ("1".equals(course.getIsPaid()) || "0".equals(course.getPrice())) {
            openMyCourse(course.getId(), "1".equals(course.getIsPaid()), new Intent(this, MyCourseActivity.class).putExtra("courseid", course.getId()), false);
            return;
        }
        // The course id must be numeric for parseInt. The coupon field is read from the sheet that
        // showPaymentSheet has just built, so that line must come after this call.
        showPaymentSheet(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), course.getCourseName(), course.getPrice(), 0, 0, null);
        couponEditText = paymentDialogBinding.couponEditText;
    }

    /** The purchase is recorded: the bought course now reads "View course". */
    @Override
    public void showHomeScreen() {
        super.showHomeScreen();
        refreshCourses();
    }
}
